/*
 * An OK-dialog listener whose only action is to close the dialog it receives.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.presenter;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkDialog;

public final class DismissOkListener implements OkDialog.OkDialogListener {

    private final DeviceConnectionFlow flow;

    /**
     * Keeps the flow only for symmetry with the other listener; confirming this dialog does
     * nothing beyond closing it.
     */
    public DismissOkListener(DeviceConnectionFlow deviceConnectionFlow) {
        this.flow = deviceConnectionFlow;
    }

    @Override
    public final void onConfirmed(Dialog dialog) {
        // Uses dismiss rather than cancel, so no cancel listener on the dialog is triggered.
        dialog.dismiss();
    }
}
