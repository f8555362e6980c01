package com.karumi.dexter;

/** Stand-in for Dexter's MultiplePermissionsReport. */
public class MultiplePermissionsReport {
    private final boolean allGranted;

    MultiplePermissionsReport(boolean allGranted) {
        this.allGranted = allGranted;
    }

    public boolean areAllPermissionsGranted() {
        return allGranted;
    }

    /**
     * A permanent denial shows only in the user's answer to the system dialog, which this stand-in
     * cannot observe (that needs a hook in the activity), so it is never reported.
     */
    public boolean isAnyPermissionPermanentlyDenied() {
        return false;
    }
}
