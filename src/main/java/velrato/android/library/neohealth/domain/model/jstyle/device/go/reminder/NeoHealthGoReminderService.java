/*
 * Forwards reminders, such as incoming calls, to the paired device over a BLE connection. Static
 * factory methods build start and stop intents, and onHandleIntent hands each one to
 * SendMessageTask or StopForwardingTask on the IntentService worker thread. Each task writes at
 * once when the shared busy flag says a link is ready; otherwise it connects first and writes from
 * the callback's onReady. ConnectionCallback keeps busy in step with connection events for both
 * tasks. The forward task then runs a two-packet exchange paced by the device's replies.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.library.neohealth.ble.BleConnection;
import velrato.android.library.neohealth.ble.GattUuids;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.reminder.MessageType;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.NotificationCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.GetStatusCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.uuid.JstyleUuids;
import velrato.android.library.neohealth.injection.NeoHealthReminderComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NeoHealthGoReminderService extends IntentService {
    /**
     * The factory methods and onHandleIntent must share these action strings and extra keys.
     */
    private static final String ACTION_START_FORWARDING = "action_start_forwarding";
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_MESSAGE = "extra_message";
    private static final String ACTION_STOP_FORWARDING = "action_stop_forwarding";

    private static final String REMINDER_CHANNEL = "virtuagym_neo_health_go_reminders";

    @Inject public NeoHealthGoDevice neoHealthGo;
    @Inject public BleConnection connectionManager;

    /**
     * Set to true by a connection's onReady and back to false on connect failure or connection
     * loss. Every task this service instance runs reads it to reuse an open link instead of
     * connecting again.
     */
    private boolean busy;

    public NeoHealthGoReminderService() {
        super(NeoHealthGoReminderService.class.getName());
    }

    public static Intent createForwardIntent(Context context, MessageType type, String message) {
        Intent intent = new Intent(context, NeoHealthGoReminderService.class);
        intent.setAction(ACTION_START_FORWARDING);
        // MessageType is stored as a Serializable extra and cast back in onHandleIntent, so the
        // two places must agree on the type.
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }

    public static Intent createStopIntent(Context context) {
        Intent intent = new Intent(context, NeoHealthGoReminderService.class);
        intent.setAction(ACTION_STOP_FORWARDING);
        return intent;
    }

    @Override
    public void onCreate() {
        // On Android O and later, a service launched through startForegroundService must call
        // startForeground soon afterwards, so this runs before injection. The receiver starts this
        // service that way on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new NotificationCompat.Builder(getApplicationContext(), REMINDER_CHANNEL)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE).build();
            startForeground(2, notification);
        }

        // Injection runs before super.onCreate, so neoHealthGo and connectionManager are set
        // before any intent reaches onHandleIntent.
        NeoHealthReminderComponent.builder().setComponent(ComponentHolder.component).build().inject(this);
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // IntentService delivers intents one at a time on a worker thread; any action other than
        // the two known ones is ignored.
        switch (intent.getAction()) {
            case ACTION_START_FORWARDING:
                Bundle extras = intent.getExtras();
                MessageType type = (MessageType) extras.getSerializable(EXTRA_TYPE);
                String message = extras.getString(EXTRA_MESSAGE);
                Logger.log("Forward message : " + type.toString());
                new SendMessageTask(type, message).run();
                break;
            case ACTION_STOP_FORWARDING:
                new StopForwardingTask().run();
                break;
        }
    }

    /**
     * Sends a message as two NotificationCommand packets: a SET with the first chunk, then a SHOW
     * with the second chunk after the device's first reply. Both packets carry the full message
     * length from String.length, counted in UTF-16 chars rather than chunk bytes.
     */
    final class SendMessageTask implements Runnable {
        MessageType type;
        String message;

        public SendMessageTask(MessageType type, String message) {
            this.type = type;
            this.message = message;
        }

        @Override
        public final void run() {
            // With a ready link, only the first packet is written. No callback is registered here,
            // so this task does not react to replies on that link itself.
            if (busy) {
                sendMessage();
            } else {
                connectionManager.connect(
                        new GattUuids(
                                neoHealthGo.getMacAddress(),
                                JstyleUuids.SERVICE_UUID,
                                JstyleUuids.WRITE_UUID,
                                JstyleUuids.READ_UUID,
                                JstyleUuids.DESCRIPTOR_UUID
                        ),
                        new ConnectionCallback() {
                            // Counts replies on this connection: the first reply triggers the
                            // second packet, and the second reply may end the exchange.
                            public int packetCount = 0;

                            @Override
                            public final void onReady() {
                                // super.onReady must run to set busy; an override without it would
                                // make later tasks reconnect.
                                super.onReady();
                                sendMessage();
                            }

                            @Override
                            public final void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
                                SyncPacket packet = new SyncPacket(characteristic.getValue());
                                Logger.log("onPacket : " + packet.toString());
                                packetCount++;

                                // After the first reply, send the second part of the message
                                if (packetCount == 1) {
                                    String secondPacket;
                                    try {
                                        List<String> parts = splitMessage(message);
                                        // Only the first two 12-byte chunks are ever sent, so
                                        // for a 30-character ASCII message characters 25 to 30 never
                                        // reach the device.
                                        secondPacket = parts.get(1);
                                    } catch (IndexOutOfBoundsException e) {
                                        // A message of 12 bytes or fewer has no second chunk,
                                        // so an empty second packet is still sent to finish the
                                        // exchange.
                                        secondPacket = "";
                                    }
                                    NotificationCommand packette = new NotificationCommand(type, NotificationCommand.Mode.SHOW,
                                            secondPacket, message.length());
                                    connectionManager.sendCommand(packette.data);
                                }

                                boolean iAmDoneSending = false;
                                // The exchange counts as done only when the second reply's first
                                // byte is 0x4D; any other second reply leaves the link open.
                                if (packet.data[0] == 0x4D && packetCount == 2) {
                                    iAmDoneSending = true;
                                }

                                // Call reminders keep the link open, so a later stop intent can
                                // still find busy true and send the stop command without
                                // reconnecting.
                                boolean iAmNotCalling = type != MessageType.CALL;
                                if (iAmDoneSending && iAmNotCalling) {
                                    connectionManager.disconnect(null);
                                }
                            }
                        }
                );
            }
        }

        /**
         * An empty message yields no chunks, so get(0) throws and an empty first chunk is sent
         * with length 0.
         */
        final void sendMessage() {
            List<String> parts = splitMessage(message);
            String firstPacket;
            try {
                firstPacket = parts.get(0);
            } catch (IndexOutOfBoundsException e) {
                firstPacket = "";
            }
            NotificationCommand packet = new NotificationCommand(type, NotificationCommand.Mode.SET,
                    firstPacket, message.length());
            connectionManager.sendCommand(packet.data);
        }

        // Splits the message into chunks of at most 12 UTF-8 bytes, at character boundaries
        List<String> splitMessage(String message) {
            List<String> splitMessages = new ArrayList<>();
            // The index advances by the char length of the chunk just added, so the chunks cover
            // the message in order with no overlap. For example, if cut returns 12 chars of a
            // 20-char message, i goes 0, 12, 20 and the loop stops with two chunks.
            for (int i = 0; i < message.length(); i += splitMessages.get(splitMessages.size() - 1).length()) {
                splitMessages.add(NotificationCommand.cut(message.substring(i)));
            }
            return splitMessages;
        }
    }

    /**
     * Shared base for both tasks' connection listeners; it only updates busy and leaves
     * onCharacteristicChanged to subclasses. The final methods set busy to false after a failed or
     * lost connection, while onReady stays open for override.
     */
    abstract class ConnectionCallback implements BleConnection.GattEventListener {
        @Override
        public final void onConnectFailed() {
            busy = false;
        }

        @Override
        public void onReady() {
            busy = true;
        }

        @Override
        public final void onConnectionLost() {
            busy = false;
        }

        @Override
        public final void onConnecting() {
        }
    }

    /**
     * Sends a GetStatusCommand to the device as the stop signal, connecting first when no ready
     * link exists.
     */
    final class StopForwardingTask implements Runnable {
        @Override
        public final void run() {
            if (busy) {
                sendStopCommand();
            } else {
                connectionManager.connect(
                        new GattUuids(
                                neoHealthGo.getMacAddress(),
                                JstyleUuids.SERVICE_UUID,
                                JstyleUuids.WRITE_UUID,
                                JstyleUuids.READ_UUID,
                                JstyleUuids.DESCRIPTOR_UUID
                        ),
                        new ConnectionCallback() {
                            @Override
                            public final void onReady() {
                                super.onReady();
                                sendStopCommand();
                            }

                            @Override
                            public final void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
                                SyncPacket packet = new SyncPacket(characteristic.getValue());
                                Logger.log("onPacket : " + packet.toString());
                                // The first reply, whatever its content, closes the link opened
                                // for this stop.
                                connectionManager.disconnect(null);
                            }
                        });
            }
        }

        final boolean sendStopCommand() {
            GetStatusCommand stop = new GetStatusCommand();
            return connectionManager.sendCommand(stop.data);
        }
    }
}
