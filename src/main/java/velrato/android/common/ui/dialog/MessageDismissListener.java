/*
 * Shared, stateless OK listener that DialogFactory gives to untitled message dialogs; confirming
 * only dismisses the dialog.
 */
package velrato.android.common.ui.dialog;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkDialog;

final class MessageDismissListener implements OkDialog.OkDialogListener {
    public static final MessageDismissListener INSTANCE = new MessageDismissListener();

    MessageDismissListener() {
    }

    @Override
    public final void onConfirmed(Dialog dialog) {
        dialog.dismiss();
    }
}
