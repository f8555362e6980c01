package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Audience Network's NativeAdScrollView: the stand-in ads have no content, so it is empty. */
public class NativeAdScrollView extends FrameLayout {

    public NativeAdScrollView(Context context, NativeAdsManager manager, int adHeight) {
        super(context);
    }
}
