package com.karumi.dexter.listener;

/** Stand-in for Dexter's DexterError. */
public enum DexterError {
    NO_PERMISSIONS_REQUESTED
}
