/*
 * On a button click, dismisses a WorkoutCompletedDialog with state loss allowed, then calls the
 * dialog's dismissListener if one is set, in the same order as the dialog's onCancel.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    public void onClick(View it) {
        workoutCompletedDialog.dismissAllowingStateLoss();
        if (workoutCompletedDialog.dismissListener == null) return;
        workoutCompletedDialog.dismissListener.onDismiss();
    }

    DismissClickListener(WorkoutCompletedDialog dialog) {
        workoutCompletedDialog = dialog;
    }

    private final WorkoutCompletedDialog workoutCompletedDialog;

}
