/*
 * Copies each change of the profile message checkbox into the presenter's
 * NotificationSettingsModel under PUSH_SOCIAL_PROFILE_REACTION, a type whose name differs from the
 * box's.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import android.widget.CompoundButton;

import velrato.android.common.structure.domain.model.notification.NotificationSettings;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the profile message checkbox to PUSH_SOCIAL_PROFILE_REACTION. It also fires when the view
 * sets the box programmatically.
 */
final class ProfileMessageListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The activity is the only state; the presenter is looked up through it on every change.
     */
    final NotificationSettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NotificationSettingsModel notificationSettingsModel = this.activity.getPresenter().model;
        // A null model throws UninitializedPropertyAccessException naming model, and the change is
        // not stored.
        if (notificationSettingsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // UserSettingsLoadAction fills this box from the same PUSH_SOCIAL_PROFILE_REACTION type,
        // so both sides must change together.
        notificationSettingsModel.setSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_PROFILE_REACTION, z);
    }

    ProfileMessageListener(NotificationSettingsActivity notificationSettingsActivity) {
        this.activity = notificationSettingsActivity;
    }
}
