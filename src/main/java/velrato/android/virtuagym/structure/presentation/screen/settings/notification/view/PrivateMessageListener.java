/*
 * Copies each change of the private message checkbox into the presenter's
 * NotificationSettingsModel as the PUSH_SOCIAL_PRIVATE_MESSAGE flag.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import android.widget.CompoundButton;

import velrato.android.common.structure.domain.model.notification.NotificationSettings;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the private message checkbox to PUSH_SOCIAL_PRIVATE_MESSAGE. It also fires when the box is
 * set programmatically.
 */
final class PrivateMessageListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Holds only the activity, whose presenter and model are read again on each change.
     */
    final NotificationSettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NotificationSettingsModel notificationSettingsModel = this.activity.getPresenter().model;
        // When the model is null, this throws UninitializedPropertyAccessException naming model
        // before anything is written.
        if (notificationSettingsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // Example: unchecking the box calls setSetting with PUSH_SOCIAL_PRIVATE_MESSAGE and false.
        notificationSettingsModel.setSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_PRIVATE_MESSAGE, z);
    }

    PrivateMessageListener(NotificationSettingsActivity notificationSettingsActivity) {
        this.activity = notificationSettingsActivity;
    }
}
