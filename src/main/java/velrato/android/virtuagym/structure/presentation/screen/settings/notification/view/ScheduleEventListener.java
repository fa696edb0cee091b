/*
 * Copies each change of the schedule checkbox into the presenter's NotificationSettingsModel as
 * the PUSH_SCHEDULE_EVENT_BOOKING flag.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import android.widget.CompoundButton;

import velrato.android.common.structure.domain.model.notification.NotificationSettings;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the schedule checkbox to PUSH_SCHEDULE_EVENT_BOOKING. It still works if the schedule
 * section was hidden in onCreate.
 */
final class ScheduleEventListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Holds only the activity; the presenter and model are fetched through it on every change.
     */
    final NotificationSettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NotificationSettingsModel notificationSettingsModel = this.activity.getPresenter().model;
        // If the model is null, this throws UninitializedPropertyAccessException naming model, so
        // nothing is written.
        if (notificationSettingsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // UserSettingsLoadAction fills this box from PUSH_SCHEDULE_EVENT_BOOKING too, so the
        // pairing holds in both directions.
        notificationSettingsModel.setSetting(NotificationSettings.NotificationType.PUSH_SCHEDULE_EVENT_BOOKING, z);
    }

    ScheduleEventListener(NotificationSettingsActivity notificationSettingsActivity) {
        this.activity = notificationSettingsActivity;
    }
}
