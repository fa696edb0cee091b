/*
 * Handles a tap on the daily summary row. It reads the stored reminder time from the presenter's
 * model and asks the presenter's view to show the time picker at that hour and minute.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import android.view.View;

import velrato.android.virtuagym.structure.notification.reminder.ReminderScheduler;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the daily summary time picker at the time currently stored in the model. It is tied to the
 * row holder, so tapping the row opens the picker without changing the reminder's checkbox state.
 */
final class DailySummaryClickListener implements View.OnClickListener {
    final NotificationSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        NotificationSettingsPresenter notificationSettingsPresenter = this.activity.getPresenter();
        NotificationSettingsModel notificationSettingsModel = notificationSettingsPresenter.model;
        // Each null check throws UninitializedPropertyAccessException naming its property. A click
        // before the presenter's model or view is set therefore ends here without opening a
        // picker.
        if (notificationSettingsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // Read on every click so the picker reflects the most recently saved daily summary time.
        ReminderScheduler.ReminderTime reminderTime = notificationSettingsModel.getDailySummaryTime();
        NotificationSettingsView notificationSettingsView = notificationSettingsPresenter.view;
        if (notificationSettingsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // Example: a stored hour of 21 and minute of 15 open the picker at 21 and 15; both values
        // are passed unchanged.
        notificationSettingsView.showDailySummaryTimePicker(reminderTime.hour, reminderTime.minute);
    }

    DailySummaryClickListener(NotificationSettingsActivity notificationSettingsActivity) {
        this.activity = notificationSettingsActivity;
    }
}
