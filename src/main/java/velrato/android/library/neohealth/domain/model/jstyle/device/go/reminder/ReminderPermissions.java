/*
 * Decides, from telephony support, the notification listener list and runtime permissions, whether
 * reminders can reach the device. It then updates the device's stored WhatsApp and call
 * notification flags to match. enableNotificationAccess and enableCallPermissions switch a flag
 * off when its precondition fails and then report the stored flag. enableCallReminders switches
 * call notifications on only when the call permissions are held.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;

import velrato.android.common.structure.data.StringWrapper;
import velrato.android.common.structure.presentation.permission.PermissionChecker;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;

import java.util.Collection;
import java.util.Set;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderPermissions {
    @Inject public Context context;
    @Inject public PackageManager packageManager;
    @Inject public NeoHealthGoDevice neoHealthGo;
    @Inject public StringWrapper appPackage;
    @Inject public PermissionChecker permissionChecker;


    public final boolean enableNotificationAccess() {
        if (!isNotificationAccessGranted()) {
            neoHealthGo.disableWhatsAppNotification();
        }
        return neoHealthGo.isWhatsAppNotificationEnabled();
    }

    public final boolean isNotificationAccessGranted() {
        // Requires telephony as well as listener access, so a device without telephony never
        // reports access as granted.
        return hasTelephony() && isListenerEnabled();
    }

    public final boolean enableCallReminders() {
        if (hasCallPermissions()) {
            neoHealthGo.enableCallNotification();
            return true;
        }
        return false;
    }

    public final boolean enableCallPermissions() {
        if (!hasCallPermissions()) {
            neoHealthGo.disableCallNotification();
        }
        return neoHealthGo.isCallNotificationEnabled();
    }

    private boolean isListenerEnabled() {
        Set<String> enabledNotificationListeners =
                NotificationManagerCompat.getEnabledListenerPackages(context);
        Iterable<String> listenerPackages = enabledNotificationListeners;
        // An empty listener set returns false without a scan. Otherwise the app's package must
        // match one entry, compared null-safely by Intrinsics.areEqual.
        if (listenerPackages instanceof Collection && ((Collection<?>) listenerPackages).isEmpty()) {
            return false;
        } else {
            for (String it : listenerPackages) {
                if (Intrinsics.areEqual(appPackage.getValue(), it)) {
                    return true;
                }
            }
            return false;
        }
    }

    private boolean hasCallPermissions() {
        // Telephony is checked first, so the permission checks run only on devices with the
        // telephony feature.
        return (hasTelephony()) && permissionChecker.hasPhoneStatePermission() &&
                permissionChecker.hasContactsPermission();
    }

    private boolean hasTelephony() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
