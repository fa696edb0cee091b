/*
 * Listens for notifications posted by other apps and forwards WhatsApp ones to the NeoHealth Go
 * reminder service. onCreate injects the Bluetooth controller, device and permission fields
 * through a reminder component, so it has to run before onNotificationPosted reads them.
 * onNotificationPosted filters by package and permission and takes the notification title as the
 * message. It then builds a forward intent and starts the reminder service only when Bluetooth is
 * enabled, the device is allowed and a MAC address is stored.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.notification;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import velrato.android.common.BuildConfig;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.library.neohealth.ble.BluetoothController;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderService;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderPermissions;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.reminder.MessageType;
import velrato.android.library.neohealth.injection.NeoHealthReminderComponent;

/**
 * This is the background service to intercept notifications from other apps.
 */
@TargetApi(18)
public class NeoHealthGoIncomingNotificationListenerService extends NotificationListenerService {

    public BluetoothController bluetoothController;
    public NeoHealthGoDevice device;
    public ReminderPermissions reminderPermissions;

    @Override
    public void onCreate() {
        super.onCreate();
        NeoHealthReminderComponent.builder()
                .setComponent(ComponentHolder.component)
                .build()
                .inject(this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        boolean isAnyNotificationAllowed = reminderPermissions.enableNotificationAccess();
        boolean isWhatsApp = sbn.getPackageName().equals("com.whatsapp");
        boolean isBuildDebugAndIsOwnNotification =
                BuildConfig.DEBUG && sbn.getPackageName().equals(VelratoAppBase.context.getPackageName());

        // && binds tighter than ||, so this reads (permission granted and WhatsApp) or (debug
        // build and this app's own notification); own notifications in debug builds skip the
        // permission check.
        if (isAnyNotificationAllowed && isWhatsApp || isBuildDebugAndIsOwnNotification) {
            String message;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Notification.extras only exists from KitKat on; older versions send a fixed
                // placeholder text instead of the title.
                message = sbn.getNotification().extras.getString("android.title");
            } else {
                message = "Message";
            }

            Context context = getBaseContext();
            // Every forwarded notification is typed WHATSAPP, including this app's own ones in
            // debug builds.
            Intent intent = NeoHealthGoReminderService.createForwardIntent(context, MessageType.WHATSAPP, message);

            boolean shouldSend =
                    bluetoothController.isEnabled() && device.isAllowed() && device.hasMacAddress();
            if (shouldSend) {
                // From Android O a service started from the background has to be started as a
                // foreground service, or startService throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }
}
