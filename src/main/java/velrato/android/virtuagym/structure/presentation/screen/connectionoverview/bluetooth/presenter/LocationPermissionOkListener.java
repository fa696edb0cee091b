/*
 * On OK of the location info dialog, asks for coarse location through the flow's permission
 * checker and closes the dialog. Once the request is answered, it asks the navigator's
 * BluetoothScanController for the Google Fit consent again.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.presenter;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkDialog;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.BluetoothScanController;

import rx.functions.Action1;

public final class LocationPermissionOkListener implements OkDialog.OkDialogListener {

    /**
     * Supplies the permission checker and the navigator; both are read when OK is pressed, not at
     * construction.
     */
    private final DeviceConnectionFlow flow;

    public LocationPermissionOkListener(DeviceConnectionFlow deviceConnectionFlow) {
        this.flow = deviceConnectionFlow;
    }

    @Override
    public final void onConfirmed(Dialog dialog) {
        final DeviceConnectionFlow flow = this.flow;
        // The callback runs whatever the permission result is, so the scan restarts whether access
        // was granted or refused.
        flow.permissionChecker.requestPermission("android.permission.ACCESS_COARSE_LOCATION", new Action1() {
            @Override
            public final void call(Object permissionResult) {
                // restart the scan once the permission request has been answered
                BluetoothScanController scanController = flow.navigator.scanController;
                // The static reset runs before refresh on the instance, so the new scan starts
                // from cleared state.
                BluetoothScanController.reset();
                // refresh launches the consent request, so the controller's activity must already
                // be set.
                scanController.refresh();
            }
        });
        // Dismissed right after the request is issued, not when it is answered; the callback does
        // not depend on this dialog.
        dialog.dismiss();
    }
}
