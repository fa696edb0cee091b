/*
 * Lets the user change their first and last name. onCreateDialog shows an alert whose two fields
 * are filled from the stored profile preferences, and OK runs saveName. saveName shows a loading
 * dialog and sends the current user with the new names to the branded user API. On success it
 * stores the names, notifies the optional listener and dismisses; on failure it hides the loader
 * and shows the error message. userRequester and dialogFactory must be set before OK is tapped.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.user2.User;
import velrato.android.common.structure.domain.model.user2.UserMapper;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.api.branded.user.BrandedClubUserApi;

import java.util.HashMap;

import rx.functions.Action1;
import rx.Single;

public final class EditNameDialog extends DialogFragment {

    public interface OnNameSavedListener {
        void onSaved();
    }

    public ProfileHelper userDetails;
    public BrandedClubUserApi userRequester;
    public UserMapper userMapper;
    public DialogFactory dialogFactory;

    public OnNameSavedListener listener;
    private LoadingDialog loadingDialog;

    private AlertDialog dialogView;
    private HashMap viewCache;

    public final OnNameSavedListener getListener() {
        return this.listener;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view)
                .setTitle(R.string.user_profile_edit_name).setNegativeButton(R.string.dialog_button_cancel, null)
                .setPositiveButton(R.string.dialog_button_ok, null);

        AlertDialog dialog = builder.create();
        this.dialogView = dialog;
        // The keyboard opens with the dialog.
        this.dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Showing the dialog first installs its content, so the two name fields below can be found
        // and filled. A missing preference key leaves a field empty.
        this.dialogView.show();

        ((EditText) dialogView.findViewById(velrato.android.virtuagym.pro.vitpt.R.id.input_firstname)).setText(Virtuagym.prefs.getString("profile.firstname", ""));

        ((EditText) dialogView.findViewById(velrato.android.virtuagym.pro.vitpt.R.id.input_lastname)).setText(Virtuagym.prefs.getString("profile.lastname", ""));

        // The listener goes on the button itself rather than through the builder, so OK does not
        // close the dialog. The dialog stays up while the save runs or fails.
        dialogView.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                EditNameDialog.this.saveName();
            }
        });

        return (this.dialogView);
    }

    private void saveName() {
        // Each save creates a new loading dialog and keeps it in the field, so both result
        // handlers can close it.
        loadingDialog = dialogFactory.createLoadingDialog(getResources().getString(R.string.please_wait));
        loadingDialog.show();

        String firstName = ((EditText) dialogView.findViewById(velrato.android.virtuagym.pro.vitpt.R.id.input_firstname)).getText().toString();
        String lastName = ((EditText) dialogView.findViewById(velrato.android.virtuagym.pro.vitpt.R.id.input_lastname)).getText().toString();

        // Only the two names are set on the user that createCurrentUser returns; the other fields
        // are sent as that method built them.
        User user = UserMapper.createCurrentUser();
        user.setFirstName(firstName);
        user.setLastName(lastName);

        Single<ServerTimeApiResponse> request = userRequester.execute(user);
        RxUtils.applySchedulers(request).subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                EditNameDialog.hideLoading(EditNameDialog.this);
                // Local profile names change only after the request succeeds, so a failed request
                // leaves them untouched.
                ProfileHelper.setName(firstName, lastName);

                OnNameSavedListener currentListener = EditNameDialog.this.getListener();
                // The listener is optional; with none set, the dialog still closes.
                if (currentListener != null) {
                    currentListener.onSaved();
                }

                dismiss();
            }
        }, new Action1() {
            @Override
            public final void call(Object o) {
                Throwable error = (Throwable) o;
                EditNameDialog.hideLoading(EditNameDialog.this);
                String errorMessage = error.getMessage();
                // An error with no message closes the loader but shows nothing. In every error
                // case the edit dialog stays open, so the user can try again.
                if (errorMessage != null) showError(errorMessage);
            }
        });
    }

    private void showError(String errorMessage) {
        dialogFactory.createMessageDialog(errorMessage).show();
    }

    private static void hideLoading(EditNameDialog self) {
        if (self.loadingDialog != null) {
            self.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
