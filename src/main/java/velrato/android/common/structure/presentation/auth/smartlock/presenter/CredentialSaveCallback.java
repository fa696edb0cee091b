/*
 * Handles the end of a credential save that GoogleSmartLockPresenter starts from onConnected. On
 * success, or on a failure that cannot be resolved, it logs the status and clears the presenter's
 * pending credential. A failure that has a resolution is handled by the ResolvingResultCallbacks
 * base class, which starts the resolution on the given activity with the given request code.
 */
package velrato.android.common.structure.presentation.auth.smartlock.presenter;

import android.app.Activity;

import com.google.android.gms.common.api.ResolvingResultCallbacks;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import velrato.android.common.structure.data.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class CredentialSaveCallback extends ResolvingResultCallbacks {
    final GoogleSmartLockPresenter presenter;


    /**
     * The request code is what the activity later gets in onActivityResult, so it has to match the
     * presenter's save code for the outcome to reach the save branch there.
     */
    CredentialSaveCallback(GoogleSmartLockPresenter presenter, Activity activity, int requestCode) {
        super(activity, requestCode);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Result result) {
        Status status = (Status) result;
        Intrinsics.checkParameterIsNotNull(status, "status");
        Logger.logDebug("save:SUCCESS:" + status);
        // Both outcomes clear the pending credential, so onConnected will not try to save it again
        // after a reconnect.
        presenter.clearPendingCredential();
    }

    @Override
    public final void onUnresolvableFailure(Status status) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        Logger.logDebug("save:FAILURE:" + status);
        presenter.clearPendingCredential();
    }
}
