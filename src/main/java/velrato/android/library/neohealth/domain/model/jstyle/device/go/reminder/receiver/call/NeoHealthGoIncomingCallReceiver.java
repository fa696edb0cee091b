/*
 * Registers a call-state listener when a broadcast arrives and call reminders are allowed. The
 * listener turns ringing into a forward intent carrying the caller's contact name, and every other
 * call state into a stop intent for NeoHealthGoReminderService. As an inner class, the listener
 * uses the receiver's injected fields to check Bluetooth and the device before starting the
 * service.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.library.neohealth.ble.BluetoothController;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderService;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderPermissions;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.reminder.MessageType;
import velrato.android.library.neohealth.injection.NeoHealthReminderComponent;

import javax.inject.Inject;

/**
 * Each broadcast replaces the previous call-state listener, so every phone-state change reaches
 * a single listener.
 */
public class NeoHealthGoIncomingCallReceiver extends BroadcastReceiver {
    @Inject public NeoHealthGoDevice neoHealthGo;
    @Inject public ReminderPermissions reminderPermissions;
    @Inject public BluetoothController connectionManager;

    /**
     * Static so that a later receiver instance can unregister the listener an earlier broadcast
     * registered.
     */
    private static PhoneStateListener callStateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs only while the fields are still null, that is, on the first broadcast to
        // this receiver instance.
        if (reminderPermissions == null) {
            NeoHealthReminderComponent.builder().setComponent(ComponentHolder.component).build().inject(this);
        }

        // Proceeds only when call permissions are held and call notifications stay enabled on the
        // device; otherwise the existing listener is left in place.
        if (reminderPermissions.enableCallPermissions()) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (callStateListener != null) {
                telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            }
            // The application context is kept because the listener outlives this onReceive call.
            callStateListener = new CallStateListener(context.getApplicationContext());
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    final class CallStateListener extends PhoneStateListener {
        private Context context;

        public CallStateListener(Context context) {
            this.context = context;
        }

        @Override
        public final void onCallStateChanged(int state, String incomingNumber) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                String displayName = lookupContactName(context, incomingNumber);
                startReminderService(context, NeoHealthGoReminderService.createForwardIntent(context,
                        MessageType.CALL, displayName));
            } else {
                // Any state other than ringing, such as idle or off-hook, sends the stop intent.
                startReminderService(context, NeoHealthGoReminderService.createStopIntent(context));
            }
        }

        private String lookupContactName(Context context, String incomingNumber) {
            String displayName = "";
            try {
                Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(incomingNumber));
                String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup.DISPLAY_NAME};
                Cursor cursor = context.getContentResolver().query(lookupUri, mPhoneNumberProjection,
                        null, null, null);

                // A null cursor, or a lookup with no row, falls back to the raw number. An
                // IllegalArgumentException returns the empty string unless a name was already
                // read.
                if (cursor == null) {
                    return incomingNumber;
                } else if (cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                } else {
                    displayName = incomingNumber;
                }
                cursor.close();
            } catch (IllegalArgumentException e) {
                // Nothing to do here
            }
            return displayName;
        }

        private void startReminderService(Context context, Intent intent) {
            // Nothing starts when Bluetooth is off, the device is not allowed, or it has no MAC
            // address, which the service needs in order to connect.
            if (!connectionManager.isEnabled() || !canForward()) return;

            // On O and later the service must be started as a foreground service, which matches
            // its startForeground call in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }

        private boolean canForward() {
            return neoHealthGo.isAllowed() && neoHealthGo.hasMacAddress();
        }
    }
}
