package com.facebook.ads;

/** Stand-in for Audience Network's BuildConfig: a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
