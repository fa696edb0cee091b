/*
 * Closes the player screen when the workout-completed dialog is dismissed by calling finish on the
 * presenter's navigator. CaloriesTotalsHandler passes it to showPickerDialog.
 */
package velrato.android.ui.activity.presentation.screen.activity.details;

import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutCompletedDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistDialogListener implements WorkoutCompletedDialog.DismissListener {

    final ActivityPlayerPresenter presenter;

    PlaylistDialogListener(ActivityPlayerPresenter activityPlayerPresenter) {
        this.presenter = activityPlayerPresenter;
    }

    @Override
    public final void onDismiss() {
        ActivityNavigator activityNavigator = this.presenter.navigator;
        // Throws if navigator was never set, so dismissal depends on it being injected beforehand.
        if (activityNavigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        activityNavigator.finish();
    }
}
