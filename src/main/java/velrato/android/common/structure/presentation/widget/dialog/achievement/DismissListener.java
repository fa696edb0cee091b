/*
 * Stateless OK-button listener that dismisses whichever dialog it is given, shared through one
 * INSTANCE by AchievementDialog.
 */
package velrato.android.common.structure.presentation.widget.dialog.achievement;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkDialog;

final class DismissListener implements OkDialog.OkDialogListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onConfirmed(Dialog dialog) {
        dialog.dismiss();
    }
}
