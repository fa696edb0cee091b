/*
 * Applies the outcome of a permission request for call reminders. Full approval turns reminders on
 * in the device layer and in the view, and anything less only switches the view's call
 * notifications off.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import velrato.android.common.structure.presentation.permission.PermissionResult;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderPermissions;

import rx.functions.Action1;

final class PermissionListener implements Action1 {
    final SettingsPresenter presenter;

    public PermissionListener(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        PermissionResult result = (PermissionResult) value;
        boolean allGranted = result.allGranted();
        // When only some permissions are granted, that counts as a refusal. The refusal path does
        // not touch the reminders object.
        if (allGranted) {
            ReminderPermissions reminders = presenter.reminders;
            reminders.enableCallReminders();
            presenter.view.enableCallNotifications();
        } else {
            presenter.view.disableCallNotifications();
        }

    }
}
