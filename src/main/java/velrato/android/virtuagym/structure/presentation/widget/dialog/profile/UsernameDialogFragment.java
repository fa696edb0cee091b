/*
 * Shows a username dialog prefilled from the stored profile username and, on OK, submits the
 * entered text. SaveClickListener calls saveUsername, which shows a loading dialog, copies the
 * text into the current user and subscribes SaveSuccessCallback and SaveErrorCallback to the
 * requester's call. On success the username is stored, basic-auth credentials are updated when
 * that auth type is active, the listener is notified and the dialog is dismissed. On failure the
 * loading dialog closes and the error text is shown while the dialog stays open.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.model.user2.User;
import velrato.android.common.structure.domain.model.user2.UserMapper;
import velrato.android.common.structure.presentation.widget.edittext.FilterType;
import velrato.android.common.structure.presentation.widget.edittext.InputFormatFilter;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.api.branded.user.BrandedClubUserApi;

import java.util.HashMap;
import java.util.Objects;

import rx.functions.Action1;

/**
 * Provides a dialog to change the username of the current user.
 */
public final class UsernameDialogFragment extends DialogFragment {
    public UserMapper userMapper;

    public DialogFactory dialogFactory;

    public BrandedClubUserApi userRequester;

    public NetworkDetector networkDetector;

    /**
     * Optional; it is null-checked before notifying after a successful save.
     */
    public OnUsernameSavedListener listener;

    private HashMap viewCache;

    /**
     * Assigned in onCreateDialog and read by saveUsername to get the input field.
     */
    private AlertDialog dialogView;

    private LoadingDialog loadingDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireNonNull makes a fragment with no activity fail here with a NullPointerException
        // rather than inside the inflater call.
        LayoutInflater inflater = Objects.requireNonNull(getActivity()).getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_edit_username, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view)
                .setTitle(R.string.user_profile_edit_username)
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .setPositiveButton(R.string.dialog_button_ok, null);
        dialogView = builder.create();
        dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Shown before returning so that getButton below can find the positive button to override.
        dialogView.show();

        // Show the current value as input value
        ((EditText) dialogView.findViewById(R.id.input_username)).setText(Virtuagym.prefs.getString("profile.username", ""));

        ((EditText) dialogView.findViewById(R.id.input_username)).setFilters(new InputFormatFilter[] {new InputFormatFilter(FilterType.ASCII)});

        // We create a new listener so that dismissal can be cancelled.
        dialogView.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SaveClickListener(this));
        return dialogView;
    }

    /**
     * Save the username user input in the dialog.
     */
    static final class SaveClickListener implements View.OnClickListener {
        final UsernameDialogFragment fragment;

        SaveClickListener(UsernameDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            saveUsername(fragment);
        }
    }

    /**
     * Every click shows a loading dialog and sends a request with whatever text the field holds,
     * with no unchanged-value, validation or connectivity check first.
     */
    public static final void saveUsername(final UsernameDialogFragment fragment) {
        // The loading dialog appears before the input is read, and each click creates a new one
        // that replaces the field.
        fragment.loadingDialog = fragment.dialogFactory.createLoadingDialog(fragment.getResources().getString(R.string.please_wait));
        fragment.loadingDialog.show();

        EditText input = (EditText) fragment.dialogView.findViewById(R.id.input_username);
        final String username = input.getText().toString();

        // The current user is rebuilt and only its username is changed before it goes to the
        // requester.
        User user = UserMapper.createCurrentUser();
        user.setUsername(username);
        RxUtils.applySchedulers(fragment.userRequester.execute(user))
                .subscribe(new SaveSuccessCallback<>(fragment, username), new SaveErrorCallback<>(fragment));
    }

    static final class SaveSuccessCallback<T> implements Action1 {
        final UsernameDialogFragment fragment;

        final String username;

        @Override
        public final void call(Object o) {
            // Steps run in this order: close the loading dialog, persist the new name, adjust
            // credentials, notify, then dismiss.
            fragment.hideLoading(fragment);
            // Written under the same key that onCreateDialog reads, so reopening the dialog shows
            // the new name.
            VelratoAppBase.prefs.setString("profile.username", username);

            // Under basic auth the username is part of the credentials, so the API client gets the
            // new name paired with the stored password. Other auth types keep their credentials
            // unchanged.
            if ("authtype.basicauth".equals(Virtuagym.prefs.getAuthType())) {
                // change credentials
                VelratoAppBase.apiClient.setBasicCredentials(username, Virtuagym.prefs.getPassword());
            }

            if (fragment.listener != null) {
                fragment.listener.onSaved();
            }

            fragment.dismiss();
        }

        SaveSuccessCallback(UsernameDialogFragment fragment, String username) {
            this.fragment = fragment;
            this.username = username;
        }
    }

    static final class SaveErrorCallback<T> implements Action1 {
        final UsernameDialogFragment fragment;

        @Override
        public final void call(Object throwable) {
            // The cast assumes a Throwable. If the message is null, the loading dialog closes but
            // no message is shown, and the username dialog stays open for a retry.
            Throwable exception = (Throwable) throwable;
            fragment.hideLoading(fragment);
            String message = exception.getMessage();
            if (message != null) {
                fragment.showErrorMessage(fragment, message);
            }
        }

        SaveErrorCallback(UsernameDialogFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Does nothing if no request has started yet, because loadingDialog is still null.
     */
    public static final void hideLoading(UsernameDialogFragment fragment) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }

    /**
     * Opens a separate message dialog from the factory; the username dialog is not dismissed.
     */
    public static final void showErrorMessage(UsernameDialogFragment fragment, String message) {
        fragment.dialogFactory.createMessageDialog(message).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCacheVar = viewCache;
        if (viewCacheVar != null) {
            viewCacheVar.clear();
        }
    }

    /**
     * Callback to notify that the username was saved.
     */
    public interface OnUsernameSavedListener {
        /**
         * Invoked once per successful save, after credentials are updated and before the dialog is
         * dismissed.
         */
        void onSaved();
    }
}
