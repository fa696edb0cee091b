/*
 * Click handler for the username row that shows the injected username dialog fragment under the
 * "editUsername" tag and then sets a UsernameDialogListener on it, so a save refreshes the
 * activity's rows.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.dialog.profile.UsernameDialogFragment;

final class UsernameClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.getEditUsernameDialog().show(this.activity.getSupportFragmentManager(), "editUsername");
        UsernameDialogFragment dialog = this.activity.getEditUsernameDialog();
        UsernameDialogFragment.OnUsernameSavedListener listener = new UsernameDialogListener(this);
        // Each click sets a new listener on the same injected dialog instance, replacing the
        // previous one.
        dialog.listener = listener;
    }

    UsernameClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }
}
