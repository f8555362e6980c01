package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.f.b.a.a.d_2;

/** Stand-in for AdMob's banner AdView: no network, so it stays an empty view. */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd(request). */
    public void a(d_2 request) {
    }
}
