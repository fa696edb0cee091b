/*
 * Writes the daily summary checkbox's on/off state into the presenter's NotificationSettingsModel
 * through setDailySummaryEnabled.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import android.widget.CompoundButton;

import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the daily summary reminder on/off in the model. It also fires when onCreate restores the
 * state from ReminderScheduler.
 */
final class DailySummaryListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The presenter is looked up through this activity on every change.
     */
    final NotificationSettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NotificationSettingsModel notificationSettingsModel = this.activity.getPresenter().model;
        if (notificationSettingsModel == null) {
            // A null model throws UninitializedPropertyAccessException naming model, so nothing is
            // stored.
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // Unlike the push listeners, this uses a dedicated setter rather than setSetting with a
        // NotificationType.
        notificationSettingsModel.setDailySummaryEnabled(z);
    }

    DailySummaryListener(NotificationSettingsActivity notificationSettingsActivity) {
        this.activity = notificationSettingsActivity;
    }
}
