package com.bumptech.glide.load.engine;

/** Stand-in for Glide 3's DiskCacheStrategy; nothing is cached. */
public enum DiskCacheStrategy {
    ALL
}
