/*
 * Called when the edit-name dialog saves; it calls the activity's hideLoading, which re-reads the
 * stored full name and the other rows into the screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import velrato.android.virtuagym.structure.presentation.widget.dialog.profile.EditNameDialog;

public final class NameDialogListener implements EditNameDialog.OnNameSavedListener {
    final NameClickListener clickListener;

    NameDialogListener(NameClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onSaved() {
        this.clickListener.activity.hideLoading();
    }
}
