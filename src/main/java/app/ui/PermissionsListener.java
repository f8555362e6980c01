/*
 * Dexter callback for a request covering several permissions; the Home argument is not stored.
 */
package app.ui;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import renvaro.eldavio.greetingcardmakers.Home;

public class PermissionsListener implements MultiplePermissionsListener {

    public PermissionsListener(Home homeActivity) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

        // Continuing the token at once lets Dexter go on to the system prompt without showing a
        // rationale first.
        token.continuePermissionRequest();
    }


    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {

        report.areAllPermissionsGranted();

        report.isAnyPermissionPermanentlyDenied();
    }
}
