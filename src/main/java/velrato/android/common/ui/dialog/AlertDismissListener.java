/*
 * Shared, stateless OK listener that DialogFactory gives to plain alert dialogs; confirming only
 * dismisses the dialog.
 */
package velrato.android.common.ui.dialog;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkDialog;

final class AlertDismissListener implements OkDialog.OkDialogListener {
    public static final AlertDismissListener INSTANCE = new AlertDismissListener();

    AlertDismissListener() {
    }

    @Override
    public final void onConfirmed(Dialog dialog) {
        dialog.dismiss();
    }
}
