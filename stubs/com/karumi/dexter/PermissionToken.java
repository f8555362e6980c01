package com.karumi.dexter;

/** Stand-in for Dexter's PermissionToken: go on with the request after a rationale. */
public interface PermissionToken {
    void continuePermissionRequest();
}
