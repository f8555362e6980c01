package com.karumi.dexter.listener;

/** Stand-in for Dexter's PermissionRequestErrorListener. */
public interface PermissionRequestErrorListener {
    void onError(DexterError error);
}
