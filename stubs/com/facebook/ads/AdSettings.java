package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's AdSettings; there is no SDK debugger to turn on. */
public class AdSettings {
    public static void turnOnSDKDebugger(Context context) {
    }
}
