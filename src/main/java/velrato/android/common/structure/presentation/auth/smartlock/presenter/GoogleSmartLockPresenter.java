/*
 * Manages password credentials through the Play services Credentials API. attachView builds an
 * auto-managed client on the view's activity, requestCredentials reads a saved credential,
 * storeCredential saves one and deleteCredential removes the last one read. When the API needs the
 * user to act, a resolution is started with request code 1 for reads or 2 for saves, and the host
 * must pass its onActivityResult calls here so the outcome reaches the view. attachView must run
 * first, since the read, save and disconnect paths use the client and the view.
 */
package velrato.android.common.structure.presentation.auth.smartlock.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.presentation.auth.smartlock.view.SmartLockView;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleSmartLockPresenter implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final SmartLockCompanion companion = new SmartLockCompanion((byte) 0);
    /**
     * Request codes let onActivityResult tell a read resolution (1) from a save resolution (2);
     * the two values must stay distinct.
     */
    private static int readRequestCode = 1;
    private static int saveRequestCode = 2;
    /**
     * Set only by attachView; it supplies the activity for the client, for resolutions and for the
     * callbacks to the view.
     */
    private SmartLockView view;
    public GoogleApiClient googleApiClient;
    /**
     * Holds the last credential received from a read, whether it came directly or through a
     * resolution; deleteCredential removes this credential.
     */
    public Credential readCredential;
    /**
     * Holds a credential waiting to be saved once the client connects; onConnected saves it, and
     * CredentialSaveCallback clears it when that save ends.
     */
    private Credential pendingSaveCredential;

    public final void attachView(SmartLockView googleSmartLockView) {
        Intrinsics.checkParameterIsNotNull(googleSmartLockView, "googleSmartLockView");
        this.view = googleSmartLockView;

        // With enableAutoManage the client connects and disconnects along with the activity's
        // lifecycle, and connection failures go to onConnectionFailed. Play services allows one
        // auto-managed client per id on an activity, so this should run only once per activity.
        GoogleApiClient client = new GoogleApiClient.Builder(
                view.getActivity())
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .enableAutoManage(view.getActivity(), (GoogleApiClient.OnConnectionFailedListener) this)
                .addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API)
                .build();
        Intrinsics.checkExpressionValueIsNotNull(client, "builder.build()");
        googleApiClient = client;
    }

    /**
     * Calling this before attachView makes the missing client raise an uninitialized-property
     * error.
     */
    public final void disconnect() {
        GoogleApiClient client = googleApiClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleApiClient");
        }
        // Stops auto-management and disconnects the client; this must be called with the same
        // activity that was passed to enableAutoManage.
        client.stopAutoManage(view.getActivity());
        client = googleApiClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleApiClient");
        }
        client.disconnect();
    }

    /**
     * Checks that both strings are non-null, then saves at once without waiting for a connection.
     */
    public final void saveCredentials(String email, String password) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");
        storeCredential(email, password);
    }

    public final void requestCredentials() {
        // Asks only for password-based credentials.
        CredentialRequest request = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();

        ResultCallback<CredentialRequestResult> callback = new ResultCallback() {

            @Override
            public final void onResult(Result result) {
                CredentialRequestResult credentialRequestResult = (CredentialRequestResult) result;
                Intrinsics.checkParameterIsNotNull(credentialRequestResult, "credentialRequestResult");
                Status status = credentialRequestResult.getStatus();
                Intrinsics.checkExpressionValueIsNotNull(status, "status");
                // On success the credential is stored and shown right away, with no prompt to the
                // user.
                if (status.isSuccess()) {
                    Credential credential = credentialRequestResult.getCredential();
                    Intrinsics.checkExpressionValueIsNotNull(credential, "credentialRequestResult.credential");
                    handleCredentialRead(credential);
                }
                else if (status.getStatusCode() == 6) {
                    Status resolutionStatus = credentialRequestResult.getStatus();
                    Intrinsics.checkExpressionValueIsNotNull(resolutionStatus, "credentialRequestResult.status");
                    startResolution(resolutionStatus);
                }
            }
        };

        CredentialsApi credentialsApi = com.google.android.gms.auth.api.Auth.CredentialsApi;
        GoogleApiClient client = googleApiClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleApiClient");
        }
        credentialsApi.request(client, request).setResultCallback(callback);
    }

    /**
     * Builds a credential with the email as its id, plus the password, and saves it. A failure
     * that has a resolution starts that resolution with the save code, so the final answer arrives
     * in onActivityResult. A success or an unresolvable failure ends here without telling the
     * view.
     */
    public final void storeCredential(String email, String password) {

        Credential credential = new Credential
                .Builder(email)
                .setPassword(password)
                .build();

        try {
            ResultCallback<Result> callback = (ResultCallback) new ResultCallback() {
                @Override
                public final void onResult(Result result) {
                    Intrinsics.checkParameterIsNotNull(result, "result");
                    Status status = result.getStatus();
                    Intrinsics.checkExpressionValueIsNotNull(status, "status");
                    if (!status.isSuccess() && status.hasResolution()) {
                        try {
                            status.startResolutionForResult(view.getActivity(), saveRequestCode);
                        } catch (IntentSender.SendIntentException e) {
                            // The resolution could not be started; the save is dropped.
                        }
                    }
                }
            };

            CredentialsApi credentialsApi = com.google.android.gms.auth.api.Auth.CredentialsApi;
            GoogleApiClient client = googleApiClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleApiClient");
            }
            credentialsApi.save(client, credential).setResultCallback(callback);
        } catch (IllegalStateException e) {
            // Saving is silently skipped.
        }
    }

    /**
     * Only request codes 1 and 2 are handled; results with any other code are ignored.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == readRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // If the credential extra is missing, the next check throws instead of passing
                    // null to the view.
                    Credential credential = (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                    Intrinsics.checkExpressionValueIsNotNull(credential, "credential");
                    readCredential = credential;
                    view.showCredential(credential);
                }
                else {
                    Logger.logError("Credential Read Failed : result ok : data null");
                }
            }
            else {
                Logger.logError("Credential Read Failed");
            }
        } else if (requestCode == saveRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Logger.logDebug("Credentials saved.");
            } else {
                Logger.logDebug("Credential save failed.");
            }
            // The view hears that the save flow ended whether the user confirmed or cancelled.
            view.onCredentialSaved();
        }
    }

    /**
     * Does nothing unless a credential has been read and the client exists.
     */
    public final void deleteCredential() {
        if (readCredential != null && googleApiClient != null) {
            GoogleApiClient client = googleApiClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleApiClient");
            }

            // While the client is disconnected the delete is skipped, not queued.
            if (client.isConnected()) {
                CredentialsApi credentialsApi = com.google.android.gms.auth.api.Auth.CredentialsApi;
                client = googleApiClient;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleApiClient");
                }
                // The result of the delete is not observed, and readCredential stays set, so a
                // later call sends the same credential again.
                credentialsApi.delete(client, readCredential);
            }
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Intrinsics.checkParameterIsNotNull(connectionResult, "connectionResult");
        Logger.logDebug("onConnectionFailed:" + connectionResult);
    }

    /**
     * Runs each time the client connects, and saves the pending credential if there is one.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        Credential pending = pendingSaveCredential;
        if (pending != null) {
            Credential credential = pending;
            pendingSaveCredential = credential;
            GoogleApiClient client = googleApiClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleApiClient");
            }
            if (client.isConnected()) {
                // The callback clears the pending credential on success or on an unresolvable
                // failure; a resolvable failure is resolved on the view's activity with the save
                // code.
                CredentialSaveCallback callback = new CredentialSaveCallback(this, (Activity) view.getActivity(), saveRequestCode);
                CredentialsApi credentialsApi = com.google.android.gms.auth.api.Auth.CredentialsApi;
                client = googleApiClient;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleApiClient");
                }
                credentialsApi.save(client, pendingSaveCredential).setResultCallback((ResultCallback) callback);
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    /**
     * Called by CredentialSaveCallback when a save ends, so onConnected does not save the same
     * credential again.
     */
    final void clearPendingCredential() {
        pendingSaveCredential = null;
    }

    /**
     * Has the same effect as a successful read resolution in onActivityResult.
     */
    private final void handleCredentialRead(Credential credential) {
        readCredential = credential;
        view.showCredential(credential);
    }

    /**
     * Uses the read code so the result lands in the read branch of onActivityResult. If the intent
     * cannot be sent, the exception is only logged and the view gets nothing.
     */
    private final void startResolution(Status status) {

        try {
            status.startResolutionForResult(view.getActivity(), readRequestCode);
        } catch (IntentSender.SendIntentException exception) {
            Logger.logException((Throwable) exception);
        }
    }

    /**
     * Holds no state or behavior; the byte constructor only delegates to the private one, which
     * lets the static companion field be created.
     */
    public final static class SmartLockCompanion {
        private SmartLockCompanion() {
        }

        public SmartLockCompanion(byte b) {
            this();
        }
    }
}
