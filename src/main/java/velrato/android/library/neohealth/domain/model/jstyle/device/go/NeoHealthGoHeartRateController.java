/*
 * Drives live heart-rate measuring on the GO band over Bluetooth LE. connect has commandQueue
 * enable Bluetooth and then opens a GATT link, with ControllerListener receiving the events. The
 * listener updates the connecting, activating and connected flags, sends the info and
 * start-measuring commands, and passes readings to callbacks. After a failed connect, a lost link
 * or a ready link, a one-second ActionWithAttemptLimit timer held in subscription watches those
 * flags and reconnects when a step stalls.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.library.neohealth.ble.BleConnection;
import velrato.android.library.neohealth.ble.BluetoothController;
import velrato.android.library.neohealth.ble.GattUuids;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.GetInfoCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.SetEnabledCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.uuid.JstyleUuids;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class NeoHealthGoHeartRateController {

    /**
     * device supplies the MAC address for each connection. All public fields must be assigned
     * before connect is called.
     */
    public NeoHealthGoDevice device;

    public BleConnection connectionManager;

    public BluetoothController commandQueue;

    /**
     * Handed to connectionManager.disconnect when the band acknowledges the start/stop command
     * while startPending is set.
     */
    public BleConnection.DisconnectListener measuringCommand;

    public HeartRateCallback callbacks;

    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Created together with the controller, so every link opened by connect reports to this one
     * listener and updates the shared flags.
     */
    ControllerListener listener = new ControllerListener();

    /**
     * The controller delivers every call into this interface on the Android main thread, through
     * scheduleAction or observeOn.
     */
    public interface HeartRateCallback {

        void onHeartRate(int value);

        void onDisconnected();

        void onError();

        void onMeasuringStarted();

        void onMeasuringStopped();

        /**
         * The band's link dropped; the controller reconnects by itself.
         */
        default void onConnectionLost() {
        }
    }

    /**
     * The GATT event methods write these flags directly, on whatever thread delivers the event.
     * ActionWithAttemptLimit reads them on the main thread to decide whether to wait, stop or
     * reconnect.
     */
    boolean activating;

    boolean connecting;

    boolean connected;

    /**
     * When true, the band's start/stop acknowledgment drops the link through measuringCommand.
     */
    public boolean startPending;

    /**
     * At most one retry timer is held here, because every place that starts a timer calls
     * disconnect first.
     */
    private Subscription subscription;

    /**
     * Emits a single 0 on the main thread so that action runs there. The value is ignored, and
     * errors go to ErrorLogger.
     */
    private static void scheduleAction(Action1<Integer> action) {
        rx.Single.just(0).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(action, new ErrorLogger());
    }

    public void connect() {
        Action1<Boolean> action = new Action1<Boolean>() {
            @Override
            public void call(Boolean enabled) {
                // The flags are cleared before the new link starts, so leftover state cannot make
                // the timer wait for or stop an attempt that no longer exists.
                if (enabled) {
                    connecting = false;
                    activating = false;
                    connected = false;
                    GattUuids gattUuids = new GattUuids(device.getMacAddress(),
                            JstyleUuids.SERVICE_UUID, JstyleUuids.WRITE_UUID, JstyleUuids.READ_UUID, JstyleUuids.DESCRIPTOR_UUID);
                    connectionManager.connect(gattUuids, listener);
                } else {
                    callbacks.onDisconnected();
                }
            }
        };
        Subscription connectSubscription = commandQueue.enableBluetooth()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, new ErrorLogger());

        subscriptions.add(connectSubscription);
    }

    /**
     * Stops only the retry timer. The GATT link and the entries in subscriptions stay as they are.
     */
    public void disconnect() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    final class ControllerListener implements BleConnection.GattEventListener {


        @Override
        public void onConnecting() {
            // Set before the main-thread work is posted, so a timer tick that runs first counts
            // this attempt instead of starting another connect.
            connecting = true;

            scheduleAction(new Action1<Integer>() {
                @Override
                public void call(Integer id) {
                    callbacks.onMeasuringStarted();
                }
            });
        }

        @Override
        public void onConnectFailed() {
            connecting = false;

            scheduleAction(new Action1<Integer>() {
                @Override
                public void call(Integer id) {
                    disconnect();
                    // The first tick comes one second later. With connecting now false, a tick
                    // that finds neither activating nor connected set calls connect again.
                    subscription = rx.Observable.interval(1, TimeUnit.SECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ActionWithAttemptLimit(),
                            new ErrorLogger());
                }
            });
        }

        @Override
        public void onConnectionLost() {
            // Clearing both flags lets the next timer tick fall through to a fresh connect.
            activating = false;
            connected = false;

            scheduleAction(new Action1<Integer>() {
                @Override
                public void call(Integer id) {
                    disconnect();
                    subscription = rx.Observable.interval(1, TimeUnit.SECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ActionWithAttemptLimit(),
                            new ErrorLogger());
                }
            });
        }

        @Override
        public void onReady() {
            connecting = false;

            scheduleAction(new Action1<Integer>() {
                @Override
                public void call(Integer object) {

                    Logger.debug("NeoHealthGoHeartRateController : activate measuring");
                    Logger.debug("NeoHealthGoHeartRateController : send turn on heart rate mode command");

                    // Restarts the timer so a band that never finishes activating is retried. The
                    // first 9 ticks only count while activating stays true, and the 10th tick
                    // reconnects.
                    disconnect();
                    subscription = rx.Observable.interval(1, TimeUnit.SECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ActionWithAttemptLimit(),
                            new ErrorLogger());

                    // activating is set before the info command goes out so that the reply handler
                    // continues the activation sequence.
                    activating = true;
                    connectionManager.sendCommand(new GetInfoCommand().data);
                    callbacks.onMeasuringStopped();
                }
            });
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGattCharacteristic characteristic) {
            // The characteristic is re-posted to the main thread, so parsing and every state
            // change below happen there.
            rx.Single.just(characteristic).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BluetoothGattCharacteristic>() {
                        @Override
                        public void call(BluetoothGattCharacteristic characteristic) {
                            SyncPacket response = new SyncPacket(characteristic.getValue());
                            Logger.debug("HeartRateController : "+response.toString());
                            // 44: real-time heart rate mode, 25: start/stop heart rate measuring
                            if (response.data[0] == 44) {
                                // A zero second byte is the mode acknowledgment, and during
                                // activation it triggers the start-measuring command. Any other
                                // second byte is treated as a reading.
                                if (response.data[1] == 0) {
                                    Logger.debug("NeoHealthGoHeartRateController : OK : TURN_ON_OFF_REAL_TIME_HEART_RATE_MODE");

                                    if (activating) {
                                        Logger.debug("NeoHealthGoHeartRateController : send start heart rate measuring command");
                                        SyncPacket command = new SetEnabledCommand(true).data;
                                        connectionManager.sendCommand(command);
                                    }
                                } else {
                                    if (activating) {
                                        // The first reading that arrives while activating ends
                                        // activation.
                                        onMeasuringActivated();
                                    }
                                    int propertyType;
                                    // Bit 0 of the characteristic's properties sets the reading's
                                    // width: when set, a 16-bit value is read at offset 1; when
                                    // clear, an 8-bit value.
                                    if ((characteristic.getProperties() & 1) != 0) {
                                        propertyType = BluetoothGattCharacteristic.FORMAT_UINT16;
                                    } else {
                                        propertyType = BluetoothGattCharacteristic.FORMAT_UINT8;
                                    }
                                    int heartRate = characteristic.getIntValue(propertyType, 1);
                                    callbacks.onHeartRate(heartRate);
                                }
                            } else if (response.data[0] == 25) {
                                Logger.debug("NeoHealthGoHeartRateController : OK : START_STOP_HEART_RATE_MEASURING");
                                if (startPending) {
                                    connectionManager.disconnect(measuringCommand);
                                }
                            }
                        }
                    }, new ErrorLogger());
        }

        /**
         * Once readings arrive no retry is needed, so the timer is cancelled. connected = true
         * also makes any tick still queued stop instead of reconnecting.
         */
        private void onMeasuringActivated() {
            Logger.debug("NeoHealthGoHeartRateController : measuring activated");

            disconnect();

            activating = false;
            connected = true;
            callbacks.onError();
        }

        /**
         * Retry policy run on each one-second tick. Every timer start creates a new instance, so
         * the counters begin at zero.
         */
        class ActionWithAttemptLimit implements Action1<Object> {

            /**
             * Both limits are counts of ticks: ceil(6 / 1.0) = 6 and ceil(9 / 1.0) = 9.
             */
            private final int maxConnectingAttempts = (int) Math.ceil(6 / 1.);

            private final int maxActivatingAttempts = (int) Math.ceil(9 / 1.);

            private int connectingAttempts = 0;

            private int activatingAttempts = 0;

            @Override
            public void call(Object tick) {
                // Example: a connect that stays pending is tolerated for 6 ticks, which raise the
                // counter from 0 to 6. On the 7th tick the check fails, and if neither other flag
                // is set, the last branch reconnects.
                if (connecting && connectingAttempts < maxConnectingAttempts) {
                    Logger.debug("HeartRateController : reconnect : already connecting : " + connectingAttempts);
                    connectingAttempts++;
                } else if (activating && activatingAttempts < maxActivatingAttempts) {
                    Logger.debug("HeartRateController : reconnect : already activating measuring : " + activatingAttempts);
                    activatingAttempts++;
                } else if (connected) {
                    Logger.debug("HeartRateController : reconnect : connection ready");
                    disconnect();
                } else {
                    Logger.debug("HeartRateController : reconnect : start");
                    // The counters reset before connect so the new attempt gets the full
                    // allowance. The timer keeps running to watch that attempt.
                    connectingAttempts = 0;
                    activatingAttempts = 0;
                    connect();
                }
            }
        }
    }
}
