/*
 * Each check runs at once, with no guard against another check still pending, unlike Dexter, which
 * reports REQUEST_ONGOING through the error listener in that case.
 */
package com.karumi.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Dexter (with its builder): checks the permissions, asks the system for the missing
 * ones and reports. The user's answer to the system dialog arrives in the activity's
 * onRequestPermissionsResult, which this stand-in has no hook into, so the report after asking
 * tells what checkSelfPermission says at that moment. Callbacks come on the calling thread.
 */
public class Dexter {
    private static final int REQUEST_CODE = 42;

    private final Activity activity;
    private List<String> permissions = new ArrayList<>();
    private MultiplePermissionsListener listener;
    private PermissionRequestErrorListener errorListener;

    private Dexter(Activity activity) {
        this.activity = activity;
    }

    public static Dexter withActivity(Activity activity) {
        return new Dexter(activity);
    }

    public Dexter withPermissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
        return this;
    }

    public Dexter withListener(MultiplePermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    public Dexter withErrorListener(PermissionRequestErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    /**
     * This does nothing, since every callback here already runs on the caller's thread, which is
     * what Dexter's onSameThread asks for.
     */
    public Dexter onSameThread() {
        return this;
    }

    public void check() {
        if (permissions.isEmpty()) {
            if (errorListener != null) {
                errorListener.onError(DexterError.NO_PERMISSIONS_REQUESTED);
            }
            return;
        }
        List<String> missing = missing();
        if (missing.isEmpty()) {
            report();
            return;
        }
        List<PermissionRequest> rationale = new ArrayList<>();
        for (String permission : missing) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                rationale.add(new PermissionRequest(permission));
            }
        }
        if (rationale.isEmpty()) {
            ask(missing);
        } else if (listener != null) {
            listener.onPermissionRationaleShouldBeShown(rationale, () -> ask(missing()));
        }
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT < 23) {
            return missing; // granted at install time
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void ask(List<String> missing) {
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
        report();
    }

    private void report() {
        if (listener != null) {
            listener.onPermissionsChecked(new MultiplePermissionsReport(missing().isEmpty()));
        }
    }
}
