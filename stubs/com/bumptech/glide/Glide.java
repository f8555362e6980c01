package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Stand-in for Glide's entry point: a request manager for a context or fragment. */
public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    public static RequestManager with(Fragment fragment) {
        return with(fragment.getContext());
    }
}
