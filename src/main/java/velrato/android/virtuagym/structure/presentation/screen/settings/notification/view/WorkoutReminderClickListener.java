/*
 * Click listener for the workout reminder row on the notification settings screen. On each tap it
 * asks the activity for its presenter, reads the stored reminder time from the presenter's model,
 * and tells the presenter's view to show a time picker at that hour and minute. Both model and
 * view must be set on the presenter before the first tap.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import android.view.View;

import velrato.android.virtuagym.structure.notification.reminder.ReminderScheduler;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the workout time picker at the time currently stored in the model. It is tied to the row
 * holder rather than the checkbox, so tapping the row opens the picker without toggling the
 * reminder.
 */
final class WorkoutReminderClickListener implements View.OnClickListener {
    final NotificationSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        NotificationSettingsPresenter notificationSettingsPresenter = this.activity.getPresenter();
        NotificationSettingsModel notificationSettingsModel = notificationSettingsPresenter.model;
        if (notificationSettingsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // The picker's initial time is read fresh from the model on each click, so after the user
        // sets a time the next open starts at that new value.
        ReminderScheduler.ReminderTime reminderTime = notificationSettingsModel.getWorkoutReminderTime();
        NotificationSettingsView notificationSettingsView = notificationSettingsPresenter.view;
        // A missing view fails the same way as a missing model, with the uninitialized-property
        // exception naming view.
        if (notificationSettingsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        notificationSettingsView.showWorkoutTimePicker(reminderTime.hour, reminderTime.minute);
    }

    /**
     * Only the activity is kept, so the presenter is looked up again at each click rather than
     * fixed at construction.
     */
    WorkoutReminderClickListener(NotificationSettingsActivity notificationSettingsActivity) {
        this.activity = notificationSettingsActivity;
    }
}
