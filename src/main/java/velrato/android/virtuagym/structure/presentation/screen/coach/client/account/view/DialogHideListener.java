/*
 * Shared stateless OK listener that hides, rather than dismisses, the dialog it gets; a null
 * dialog is ignored.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkDialog;

final class DialogHideListener implements OkDialog.OkDialogListener {
    public static final DialogHideListener INSTANCE = new DialogHideListener();

    @Override
    public void onConfirmed(Dialog dialog) {
        if (dialog != null) {
            dialog.hide();
        }
    }
}
