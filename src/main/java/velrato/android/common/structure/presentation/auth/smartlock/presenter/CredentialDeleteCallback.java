/*
 * Waits for a status result and, only when it reports success, passes the captured email and
 * password to the presenter's storeCredential, which builds a credential from them and saves it.
 */
package velrato.android.common.structure.presentation.auth.smartlock.presenter;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import kotlin.jvm.internal.Intrinsics;

public final class CredentialDeleteCallback<R extends Result> implements ResultCallback {
    final GoogleSmartLockPresenter presenter;
    final String email;
    final String password;

    @Override
    public final void onResult(Result result) {
        // The cast assumes every result is a Status; any other Result type raises a
        // ClassCastException here.
        Status it = (Status) result;
        Intrinsics.checkParameterIsNotNull(it, "it");
        // On failure nothing happens, and the captured email and password are dropped.
        if (it.isSuccess()) {
            presenter.storeCredential(email, password);
        }
    }

    public CredentialDeleteCallback(GoogleSmartLockPresenter presenter, String email, String password) {
        this.presenter = presenter;
        this.email = email;
        this.password = password;
    }
}
