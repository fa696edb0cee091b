/*
 * Copies each change of the new group message checkbox into the presenter's
 * NotificationSettingsModel as the PUSH_SOCIAL_NEW_GROUP_MSG flag.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import android.widget.CompoundButton;

import velrato.android.common.structure.domain.model.notification.NotificationSettings;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the new group message checkbox to PUSH_SOCIAL_NEW_GROUP_MSG. It also fires when the box is
 * set programmatically.
 */
final class NewGroupMessageListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The activity is the only state; the presenter and model are fetched through it on every
     * change.
     */
    final NotificationSettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NotificationSettingsModel notificationSettingsModel = this.activity.getPresenter().model;
        // A null model throws UninitializedPropertyAccessException naming model, so nothing is
        // stored.
        if (notificationSettingsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // Example: checking the box stores true for PUSH_SOCIAL_NEW_GROUP_MSG.
        notificationSettingsModel.setSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_NEW_GROUP_MSG, z);
    }

    NewGroupMessageListener(NotificationSettingsActivity notificationSettingsActivity) {
        this.activity = notificationSettingsActivity;
    }
}
