/*
 * Listener for the vibrate switch on the notification settings screen. On each checked change it
 * asks the activity for its presenter and passes the new checked value on as the vibrate-on-push
 * setting.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import android.widget.CompoundButton;

import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the vibrate switch state into the model. It also fires for programmatic setChecked calls,
 * since this listener is never detached.
 */
final class VibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationSettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NotificationSettingsModel notificationSettingsModel = this.activity.getPresenter().model;
        // The presenter's model must be set before the switch fires. A null model throws the
        // uninitialized-property exception naming model, not a NullPointerException.
        if (notificationSettingsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        NotificationSettingsModel.setVibrateOnPush(z);
    }

    VibrateSwitchListener(NotificationSettingsActivity notificationSettingsActivity) {
        this.activity = notificationSettingsActivity;
    }
}
