/*
 * Dialog fragment that lets the user pick one of four feedback kinds with radio buttons and, on
 * OK, calls the matching FeedbackListener method. The check-change listener keeps the chosen radio
 * id in selectedOption. The OK handler compares that id against the four option ids before
 * dismissing.
 */
package velrato.android.common.structure.presentation.widget.dialog.feedback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import velrato.android.virtuagym.pro.vitpt.R;

public final class FeedbackDialog extends DialogFragment {

    /**
     * Set directly by FeedbackHandler before show; it is a plain field, not saved state.
     */
    FeedbackListener listener;

    private int selectedOption;
    RadioGroup optionsGroup;

    public FeedbackDialog() {
        // Starts at the question option, so pressing OK without any change in the group routes to
        // askQuestion.
        selectedOption = R.id.feedback_option_question;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Null root because the AlertDialog supplies the parent for the custom view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.feedback_dialog, null);
        optionsGroup = (RadioGroup) view.findViewById(R.id.feedback_options);
        optionsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(
                    final RadioGroup radioGroup, final int i) {
                // When the group is cleared the id is -1, which matches no branch, so OK then only
                // dismisses.
                selectedOption = i;
            }
        });

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.dialog_button_ok,
                new DialogInterface.OnClickListener() {
            @Override public void onClick(final DialogInterface dialogInterface, final int i) {
                if (listener == null) {
                    // A recreated dialog has no listener, so there is no one to forward to.
                } else if (selectedOption == R.id.feedback_option_question) {
                    listener.askQuestion();
                } else if (selectedOption == R.id.feedback_option_problem) {
                    listener.reportProblem();
                } else if (selectedOption == R.id.feedback_option_feature) {
                    listener.requestFeature();
                } else if (selectedOption == R.id.feedback_option_review) {
                    listener.leaveReview();
                }

                dialogInterface.dismiss();
            }
        })
                .setNegativeButton(R.string.dialog_button_cancel,
                new DialogInterface.OnClickListener() {
                    // Cancel closes the fragment without notifying the listener.
                    @Override public void onClick(final DialogInterface dialogInterface, final int i) {
                        dismiss();
                    }
                }).create();
    }

    /**
     * Empty, so a back press or outside touch also produces no callback.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }

    public interface FeedbackListener {
        void askQuestion();
        void requestFeature();
        void reportProblem();
        void leaveReview();
    }
}
