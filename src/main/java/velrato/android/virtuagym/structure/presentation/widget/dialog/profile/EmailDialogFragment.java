/*
 * Shows an email dialog prefilled from stored preferences and, on OK, checks the input and submits
 * it. The positive button gets a SaveClickListener, which calls saveEmail. saveEmail does one of
 * four things: it dismisses the dialog, sets a field error, shows a no-network message, or shows a
 * loading dialog and subscribes SaveSuccessCallback and SaveErrorCallback to the request. Both
 * callbacks first close the loading dialog through hideLoading. On success the email is stored in
 * preferences, the listener is notified and the dialog is dismissed; on failure the error text is
 * shown and the dialog stays open.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.data.validation.Validators;
import velrato.android.common.structure.domain.model.user2.User;
import velrato.android.common.structure.domain.model.user2.UserMapper;
import velrato.android.common.structure.presentation.widget.edittext.FilterType;
import velrato.android.common.structure.presentation.widget.edittext.InputFormatFilter;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.api.branded.user.BrandedClubUserApi;

import java.util.HashMap;
import java.util.Objects;

import rx.functions.Action1;

/**
 * Provides a dialog to change the email address.
 */
public final class EmailDialogFragment extends DialogFragment {
    public UserMapper userMapper;

    public DialogFactory dialogFactory;

    public BrandedClubUserApi userRequester;

    /**
     * Checked before each submit attempt; when it reports no connection, no request is made.
     */
    public NetworkDetector networkDetector;

    /**
     * Optional; it is null-checked before notifying, so nothing is notified when it is unset.
     */
    public OnEmailSavedListener listener;

    private HashMap viewCache;

    /**
     * Assigned in onCreateDialog and read by saveEmail, so a save needs the dialog to have been
     * created first.
     */
    private AlertDialog dialogView;

    /**
     * Stays null until the first request is started; hideLoading accepts that.
     */
    private LoadingDialog loadingDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_edit_email, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view)
                .setTitle(R.string.user_profile_edit_email)
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .setPositiveButton(R.string.dialog_button_ok, null);
        dialogView = builder.create();
        dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The dialog is shown before returning because getButton only yields the positive button
        // once the dialog is shown, and the button override below depends on that.
        dialogView.show();

        // Show the current value as input value
        ((EditText) dialogView.findViewById(R.id.input_email)).setText(VelratoAppBase.prefs.getEmail());

        ((EditText) dialogView.findViewById(R.id.input_email)).setFilters(new InputFilter[] {
                new InputFormatFilter(FilterType.EMAIL),
                new InputFilter.LengthFilter(60)
        });

        // We create a new listener so that dismissal can be cancelled.
        dialogView.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SaveClickListener(this));
        return dialogView;
    }

    /**
     * Opens a separate message dialog from the factory while the email dialog itself stays open.
     */
    private void showMessage(String message) {
        dialogFactory.createMessageDialog(message).show();
    }

    /**
     * Save the email user input in the dialog.
     */
    static final class SaveClickListener implements View.OnClickListener {
        final EmailDialogFragment fragment;

        SaveClickListener(EmailDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            saveEmail(fragment);
        }
    }

    /**
     * The cases are tried in a fixed order, and the unchanged-value case comes before validation.
     * For example, if the input equals the current user's email, the dialog closes with no
     * validation, network check or request. Otherwise, invalid input only gets a field error, and
     * a missing connection only gets a message.
     */
    public static final void saveEmail(final EmailDialogFragment fragment) {
        EditText input = (EditText) fragment.dialogView.findViewById(R.id.input_email);
        final String email = input.getText().toString();
        // Empty text is rejected before the validator is consulted.
        boolean hasValidEmail = !email.isEmpty() && Validators.EmailValidator.isValid(email);

        User user = UserMapper.createCurrentUser();
        if (Objects.equals(user.getEmail(), email)) {
            // the same email was entered, nothing to do here
            fragment.dialogView.dismiss();
        } else if (hasValidEmail) {
            // proceed with save
            if (fragment.networkDetector.isConnected()) {
                // A new loading dialog is created for each request and kept in the field so that
                // either callback can close it.
                fragment.loadingDialog = fragment.dialogFactory.createLoadingDialog(fragment.getResources().getString(R.string.please_wait));
                fragment.loadingDialog.show();

                // A fresh current user is built and only its email is replaced before it is passed
                // to the requester.
                user = UserMapper.createCurrentUser();
                user.setEmail(email);
                // The requester's observable is wrapped by applySchedulers. Success and error go
                // to separate callbacks, and the success callback also carries the entered email.
                RxUtils.applySchedulers(fragment.userRequester.deleteUser(user))
                        .subscribe(new SaveSuccessCallback<>(fragment, email), new SaveErrorCallback<>(fragment));

            } else {
                fragment.showMessage(fragment.getResources().getString(R.string.error_action_requires_network));
            }
        } else {
            ((EditText) fragment.dialogView.findViewById(R.id.input_email)).setError(fragment.getString(R.string.email_invalid));
        }
    }

    static final class SaveSuccessCallback<T> implements Action1 {
        final EmailDialogFragment fragment;

        final String email;

        @Override
        public final void call(Object o) {
            // Steps run in this order: close the loading dialog, persist the email locally,
            // notify, then dismiss. Preferences change only after the request succeeds.
            fragment.hideLoading(fragment);
            VelratoAppBase.prefs.setEmail(email);
            if (fragment.listener != null) {
                fragment.listener.onSaved();
            }

            fragment.dismiss();
        }

        SaveSuccessCallback(EmailDialogFragment fragment, String email) {
            this.fragment = fragment;
            this.email = email;
        }
    }

    static final class SaveErrorCallback<T> implements Action1 {
        final EmailDialogFragment fragment;

        @Override
        public final void call(Object throwable) {
            // The cast assumes the error argument is a Throwable. If the message is null, the
            // loading dialog closes but nothing is shown, and the email dialog stays open for
            // another try.
            Throwable exception = (Throwable) throwable;
            fragment.hideLoading(fragment);
            String message = exception.getMessage();
            if (message != null) {
                fragment.showMessage(message);
            }
        }

        SaveErrorCallback(EmailDialogFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Does nothing when no request was ever started, because loadingDialog is then null.
     */
    public static final void hideLoading(EmailDialogFragment fragment) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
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
     * Callback to notify that the email address was saved.
     */
    public interface OnEmailSavedListener {
        /**
         * Invoked once per successful save, just before the dialog is dismissed.
         */
        void onSaved();
    }
}
