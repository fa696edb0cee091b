/*
 * Closes a message dialog when the user confirms it. It dismisses the dialog passed to its
 * constructor, and the Dialog argument of onConfirmed is ignored.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.view;

import android.app.Dialog;

import velrato.android.common.ui.dialog.ConfirmationDialog;
import velrato.android.common.ui.dialog2.OkDialog;

final class DismissListener implements OkDialog.OkDialogListener {
    final ConfirmationDialog confirmationDialog;

    DismissListener(ConfirmationDialog confirmationDialog) {
        this.confirmationDialog = confirmationDialog;
    }

    @Override
    public final void onConfirmed(Dialog dialog) {
        this.confirmationDialog.dismiss();
    }
}
