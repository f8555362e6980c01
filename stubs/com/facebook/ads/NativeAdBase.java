package com.facebook.ads;

/** Stand-in for Audience Network's NativeAdBase, the common type of native ads. */
public abstract class NativeAdBase implements Ad {

    public enum MediaCacheFlag {
        ALL
    }
}
