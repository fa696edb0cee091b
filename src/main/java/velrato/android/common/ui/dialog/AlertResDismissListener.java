/*
 * Shared, stateless OK listener that DialogFactory gives to resource-based alert dialogs;
 * confirming only dismisses the dialog.
 */
package velrato.android.common.ui.dialog;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkDialog;

final class AlertResDismissListener implements OkDialog.OkDialogListener {
    public static final AlertResDismissListener INSTANCE = new AlertResDismissListener();

    AlertResDismissListener() {
    }

    @Override
    public final void onConfirmed(Dialog dialog) {
        dialog.dismiss();
    }
}
