/*
 * Shared, stateless OK listener that DialogFactory gives to resource-based message dialogs;
 * confirming only dismisses the dialog.
 */
package velrato.android.common.ui.dialog;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkDialog;

final class MessageResDismissListener implements OkDialog.OkDialogListener {
    public static final MessageResDismissListener INSTANCE = new MessageResDismissListener();

    MessageResDismissListener() {
    }

    @Override
    public final void onConfirmed(Dialog dialog) {
        dialog.dismiss();
    }
}
