/*
 * Receives Dexter permission-request errors and does nothing with them; the Home argument is
 * accepted but not kept.
 */
package app.ui;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import renvaro.eldavio.greetingcardmakers.Home;

public class PermissionErrorListener implements PermissionRequestErrorListener {

    public PermissionErrorListener(Home homeActivity) {
    }


    @Override
    public void onError(DexterError error) {
    }
}
