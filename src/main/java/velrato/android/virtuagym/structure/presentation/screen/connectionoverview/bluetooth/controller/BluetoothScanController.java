package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller;

import android.app.Activity;

import velrato.android.common.VelratoAppBase;

/**
 * Stand-in for the Google Fit connection (a Google sign-in service, whose client library this
 * build does not have). It keeps the app's own state: the request code of the consent screen and
 * the "google_fit.connection_enabled" setting that GoogleFitSettings reads. With no Google Fit
 * client there is no data to fetch and no sensor scan to run, so sync, reset and refresh do nothing.
 */
public final class BluetoothScanController {

    /**
     * Request code of the Google Fit consent screen, passed back to onActivityResult.
     */
    public static final int REQUEST_CODE_GOOGLE_FIT = 30;

    public boolean isGoogleFitRequestCode(int requestCode) {
        return requestCode == REQUEST_CODE_GOOGLE_FIT;
    }

    /**
     * Google Fit counts as connected only when the consent screen returned RESULT_OK.
     */
    public void handleResult(int resultCode) {
        VelratoAppBase.prefs.setBoolean("google_fit.connection_enabled", resultCode == Activity.RESULT_OK);
    }

    public void sync() {
    }

    public static void reset() {
    }

    public void refresh() {
    }
}
