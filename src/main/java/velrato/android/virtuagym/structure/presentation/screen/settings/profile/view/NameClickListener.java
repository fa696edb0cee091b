/*
 * Click handler for the name row that shows the injected edit-name dialog under the "editName" tag
 * and then sets a NameDialogListener on it, so a save refreshes the activity's rows.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.dialog.profile.EditNameDialog;

final class NameClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.getEditNameDialog().show(this.activity.getSupportFragmentManager(), "editName");
        EditNameDialog dialog = this.activity.getEditNameDialog();
        EditNameDialog.OnNameSavedListener listener = new NameDialogListener(this);
        // Each click sets a new listener on the same injected dialog instance, replacing the
        // previous one.
        dialog.listener = listener;
    }

    NameClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }
}
