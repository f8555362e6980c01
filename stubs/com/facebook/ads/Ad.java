package com.facebook.ads;

/** Stand-in for Audience Network's Ad: the common type of every ad handed to a listener. */
public interface Ad {
}
