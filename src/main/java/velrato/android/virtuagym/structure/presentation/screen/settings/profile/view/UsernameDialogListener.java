/*
 * Called when the username dialog saves; it calls the activity's hideLoading, which re-reads the
 * stored username and the other rows into the screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import velrato.android.virtuagym.structure.presentation.widget.dialog.profile.UsernameDialogFragment;

public final class UsernameDialogListener implements UsernameDialogFragment.OnUsernameSavedListener {
    final UsernameClickListener clickListener;

    UsernameDialogListener(UsernameClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onSaved() {
        this.clickListener.activity.hideLoading();
    }
}
