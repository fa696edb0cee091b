/*
 * Click handler for the email row that shows the injected email dialog fragment under the
 * "editEmail" tag and then sets a UserEmailDialogListener on it, so a save refreshes the rows and
 * updates the Smart Lock credential.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.dialog.profile.EmailDialogFragment;

final class UserEmailClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.getEditUserEmailDialog().show(this.activity.getSupportFragmentManager(), "editEmail");
        EmailDialogFragment dialog = this.activity.getEditUserEmailDialog();
        EmailDialogFragment.OnEmailSavedListener listener = new UserEmailDialogListener(this);
        // Each click sets a new listener on the same injected dialog instance, replacing the
        // previous one.
        dialog.listener = listener;
    }

    UserEmailClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }
}
