/*
 * Gives the presenter a host activity for its client and resolutions, and receives credentials
 * that were read and the end of each save flow.
 */
package velrato.android.common.structure.presentation.auth.smartlock.view;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.credentials.Credential;

public interface SmartLockView {
    void showCredential(Credential credential);

    void onCredentialSaved();

    FragmentActivity getActivity();
}
