/*
 * After the email dialog saves, refreshes the activity's rows and updates the Google Smart Lock
 * credential with the stored email and password. When the presenter holds a credential it read
 * earlier, that credential is deleted first and CredentialDeleteCallback receives the email and
 * password; otherwise the pair is stored directly.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.presentation.auth.smartlock.presenter.CredentialDeleteCallback;
import velrato.android.common.structure.presentation.auth.smartlock.presenter.GoogleSmartLockPresenter;
import velrato.android.virtuagym.structure.presentation.widget.dialog.profile.EmailDialogFragment;

public final class UserEmailDialogListener implements EmailDialogFragment.OnEmailSavedListener {
    final UserEmailClickListener clickListener;

    UserEmailDialogListener(UserEmailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onSaved() {
        this.clickListener.activity.hideLoading();
        GoogleSmartLockPresenter smartLock = this.clickListener.activity.googleSmartLock;
        // The returned helper is unused; the email and password are read from
        // VelratoAppBase.prefs.
        this.clickListener.activity.getUserDetails();
        Preferences prefs = VelratoAppBase.prefs;
        String email = prefs.getEmail();
        // When no email is stored, this throws after the rows are already refreshed, and the
        // credential is left unchanged.
        if(email == null) {
            throw new NullPointerException();
        }

        this.clickListener.activity.getUserDetails();
        prefs = VelratoAppBase.prefs;
        String password = prefs.getPassword();
        if(smartLock.readCredential != null) {
            // Replace the stored credential: remove the old one first, the callback stores the new one.
            com.google.android.gms.auth.api.Auth.CredentialsApi.delete(smartLock.googleApiClient, smartLock.readCredential)
                    .setResultCallback(new CredentialDeleteCallback(smartLock, email, password));
            return;
        }
        // With no previously read credential there is nothing to delete, so the pair is stored
        // right away.
        smartLock.storeCredential(email, password);
    }
}
