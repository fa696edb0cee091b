/*
 * Runs a Bluetooth LE sync with the watch as a started Android service: start intents connect,
 * disconnect, queue raw command packets or clear the queue. Once the GATT link is ready, a 500 ms
 * timer in onReady writes the head of a PacketQueue, and onCharacteristicChanged collects the
 * device's replies into SyncState, parses complete activity and detailed-sleep records and hands
 * them to the SyncRepository. The sender timer and the reply handler share one queue and
 * coordinate through its finished flag and its head element. When the repository's connected
 * stream emits, the buffered records become body metrics and sleep and step syncs, are saved on
 * the io scheduler, and then the link is closed and the service stops itself.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.IBinder;

import velrato.android.common.structure.data.CountOnSubscribe;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.library.neohealth.ble.BleConnection;
import velrato.android.library.neohealth.ble.GattUuids;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.DailyActivity;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.JstyleDeviceModule;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.JstyleDeviceStore;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.SleepDay;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser.JstyleDefaultSettings;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.uuid.JstyleUuids;
import velrato.android.library.neohealth.injection.ServiceInjector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Abstract: subclasses supply the injection component through getComponent and rebuild it in
 * initComponent. The GattEventListener callbacks below drive the packet exchange.
 */
@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class JStyleSyncService extends Service implements BleConnection.GattEventListener {

    /**
     * Intent actions handled by onStartCommand; any other non-null action falls through the switch
     * and does nothing.
     */
    public static final String ACTION_CONNECT = "action_connect";
    public static final String ACTION_DISCONNECT = "action_disconnect";
    public static final String ACTION_CLEAR_QUEUE = "action_clear_queue";
    public static final String ACTION_SCHEDULE_PACKET = "action_schedule_packet";

    /**
     * The MAC address is read for ACTION_CONNECT, and the raw command bytes are read for
     * ACTION_SCHEDULE_PACKET.
     */
    public static final String EXTRA_MAC_ADDRESS = "extra_mac_address";
    public static final String EXTRA_PACKET = "extra_packet";

    /**
     * None of these is assigned in this class, so the injection in onCreate must populate them
     * before any intent or GATT callback uses them.
     */
    public BleConnection connection;
    public JstyleDeviceStore detailedRepository;
    public SyncRepository repository;
    public JstyleDeviceModule statsWriter;
    public JstyleSyncModule recorder;
    public BodyMetricsRepository database;

    /**
     * Created in onCreate, with the same queue object that syncState holds; onReady installs its
     * listener and timer.
     */
    private PacketSender packetSender;
    /**
     * Package-private so that SyncServiceInjector can assign it. onCreate dereferences it right
     * after injection, so it has to be set by then.
     */
    SyncState syncState;

    private List<SleepDay> detailedBuffer = new ArrayList<>();


    /**
     * Holds the repository listeners and the combined save; it is cleared on destroy, on requested
     * disconnects and after a completed save.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();



    /**
     * Called after a completed save and disconnect, just before stopSelf.
     */
    protected abstract void initComponent();
    protected abstract ServiceInjector getComponent();
    /**
     * Must run first in onCreate, because everything after it dereferences the injected fields.
     */
    protected void injectDependencies() {
        getComponent().inject(this);
    }

    /**
     * Binding is not supported; all control arrives through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * A null intent is accepted and ignored. START_STICKY asks the system to recreate the service
     * if it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_STICKY;
        }

        String action = intent.getAction();
        switch (action) {
            case ACTION_CONNECT:
                // The address plus the fixed service, write, read and descriptor UUIDs describe
                // the channel; the connection reports back through this service's
                // GattEventListener methods.
                String address = intent.getStringExtra(EXTRA_MAC_ADDRESS);
                GattUuids uuids = new GattUuids(address, JstyleUuids.SERVICE_UUID, JstyleUuids.WRITE_UUID, JstyleUuids.READ_UUID, JstyleUuids.DESCRIPTOR_UUID);
                connection.connect(uuids, this);
                break;
            case ACTION_DISCONNECT:
                // Passes no DisconnectListener, so unlike requestDisconnect this neither reports
                // an error nor stops the service.
                connection.disconnect(null);
                break;
            case ACTION_SCHEDULE_PACKET:
                byte[] bytes = intent.getByteArrayExtra(EXTRA_PACKET);
                // Appends to the end of the shared queue; the timer sends it once every earlier
                // packet has been answered. Packets queued before onReady wait until the timer
                // starts.
                packetSender.queue.items.add(new SyncPacket(bytes));
                break;
            case ACTION_CLEAR_QUEUE:
                // Stops the timer before emptying the queue so no tick sends mid-clear, then
                // resets finished and tears down through requestDisconnect, which reports a sync
                // error and stops the service.
                packetSender.stop();
                packetSender.queue.items.clear();
                packetSender.queue.finished = false;
                requestDisconnect();
                break;
        }

        return START_STICKY;
    }



    @Override
    public void onCreate() {
        super.onCreate();

        injectDependencies();

        // One queue is shared: the sender writes its head, and syncState removes the head once the
        // reply is complete.
        PacketQueue queue = new PacketQueue();
        packetSender = new PacketSender();
        packetSender.queue = queue;
        syncState.queue = queue;

        // Records parsed from notifications come back through the repository streams and are
        // buffered here until the connected event.
        subscriptions.add(repository.subscribeActivities(new Action1<DailyActivity>() {
            @Override
            public void call(DailyActivity forDay) {
                pendingActivities.add(forDay);
            }
        }));

        subscriptions.add(repository.subscribeDetailedActivities(new Action1<SleepDay>() {
            @Override
            public void call(SleepDay activityForDay) {
                pendingDetailed.add(activityForDay);
            }
        }));

        // Both buffers are converted into Singles at the moment of the event and run together.
        // Once the combined save emits, the link is closed; after the disconnect, the component is
        // rebuilt, stored data is cleared, subscriptions are dropped and the service stops. A save
        // error goes to ErrorLogger and leaves the service running.
        subscriptions.add(repository.subscribeConnected(new Action1<Object>() {
            @Override
            public void call(Object o) {
                List saves = new ArrayList<>();
                saves.add(saveActivities(pendingActivities));
                saves.add(saveDetailedActivities(pendingDetailed));
                subscriptions.add(rx.Single.create(new CountOnSubscribe(saves)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object count) {
                                connection.disconnect(new BleConnection.DisconnectListener() {
                                    @Override
                                    public void onDisconnected() {
                                        initComponent();
                                        repository.clearStored();
                                        subscriptions.clear();
                                        stopSelf();
                                    }
                                });
                            }
                        }, new ErrorLogger()));
            }
        }));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the repository listeners and any save still in progress.
        subscriptions.clear();
    }



    /**
     * Filled only by the repository listeners in onCreate; the save methods sort them in place.
     */
    List<DailyActivity> pendingActivities = new ArrayList<>();
    List<SleepDay> pendingDetailed = new ArrayList<>();

    /**
     * Sorts the days. For each day it builds steps, distance, calories, active-hours and
     * sleep-hours metrics and adds per-day sleep and step syncs. All metrics go into a single
     * saveAll at the end. A metric whose factory call throws is skipped without affecting the
     * others.
     */
    private rx.Single<Void> saveActivities(List<DailyActivity> activities) {
        final List subscribers = new ArrayList<>();
        final ArrayList<BodyMetric> metrics = new ArrayList<>();

        Collections.sort(activities);

        for (int index = 0; index < activities.size(); index++) {
            DailyActivity activity = activities.get(index);
            Logger.debug("DailyActivity : " + activity.toString());

            try {
                metrics.add(statsWriter.bodyMetricFactory.create("steps", activity.totalSteps, activity.timestamp));
            } catch (Exception ignored) {}

            try {
                metrics.add(statsWriter.bodyMetricFactory.create("steps_distance", activity.distanceKm, activity.timestamp));
            } catch (Exception ignored) {}

            try {
                metrics.add(statsWriter.bodyMetricFactory.create("steps_kcal", activity.calories, activity.timestamp));
            } catch (Exception ignored) {}

            try {
                // Float division keeps the fraction: 90 minutes gives 1.5 hours.
                metrics.add(statsWriter.bodyMetricFactory.create("hours_active", (float) activity.durationMinutes / 60f, activity.timestamp));
            } catch (Exception ignored) {}

            // The next list entry counts only if it falls on the calendar day after this one; a
            // gap in the data leaves next null.
            DailyActivity next = null;
            if (index + 1 < activities.size()) {
                DailyActivity candidate = activities.get(index + 1);

                Calendar tomorrow = Timestamp.toCalendar(activity.timestamp);
                tomorrow.add(Calendar.DAY_OF_YEAR, 1);
                boolean isTomorrow = Timestamp.fromMillis(tomorrow.getTimeInMillis()).isSameDay(candidate.timestamp);

                if (isTomorrow) {
                    next = candidate;
                }
            }

            try {
                // A day's sleep is its own sleepMinutesAm plus the following day's sleepMinutesPm:
                // for example, 300 plus 90 gives 390 minutes, which is 6.5 hours. Without a next
                // day only the AM minutes count.
                int sleepMinutes = activity.sleepMinutesAm;
                if (next != null) {
                    sleepMinutes += next.sleepMinutesPm;
                }
                // A total of zero or less is recorded as 0 hours.
                float sleepHours = sleepMinutes > 0 ? (float) sleepMinutes / 60f : 0;
                metrics.add(statsWriter.bodyMetricFactory.create("hours_sleep", sleepHours, activity.timestamp));
            } catch (Exception ignored) {}

            // syncSleep receives the same combined minute total that the hours_sleep metric is
            // built from.
            int minutesAwake = 0;
            if (next != null) {
                minutesAwake += next.sleepMinutesPm ;
            }

            subscribers.add(recorder.syncSleep(activity.sleepMinutesAm + minutesAwake, activity.timestamp));
            // Days with zero or negative steps get no step sync; otherwise the result of
            // findLatest for this timestamp is passed to a StepsSync built from the day.
            if (activity.totalSteps > 0) {
                subscribers.add(recorder.findLatest(517L, activity.timestamp).flatMap(recorder.new StepsSync(activity)));
            }

        }

        // One bulk save for every metric collected, added even when the list is empty.
        subscribers.add(BodyMetricsRepository.saveAll(metrics));

        // Subscribing and observing on io keeps both the work and the result off the main thread.
        return rx.Single.create(new CountOnSubscribe(subscribers))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Pairs consecutive days as saveActivities does, but uses sleepTill6Pm plus the next day's
     * sleepFrom6Pm. For example, 420 plus 60 gives 480 minutes, which is 8 hours. Each day's
     * metric gets its own saveAll rather than one batch.
     */
    final rx.Single<Void> saveDetailedActivities(List<SleepDay> activities) {
        final List subscribers = new ArrayList<>();

        Collections.sort(activities);

        for (int index = 0; index < activities.size(); index++) {
            SleepDay activity = activities.get(index);
            Logger.debug("SleepDay : " + activity.toString());

            SleepDay next = null;
            if (index + 1 < activities.size()) {
                SleepDay candidate = activities.get(index + 1);

                Calendar tomorrow = Timestamp.toCalendar(activity.date);
                tomorrow.add(Calendar.DAY_OF_YEAR, 1);
                boolean isTomorrow = Timestamp.fromMillis(tomorrow.getTimeInMillis()).isSameDay(candidate.date);

                if (isTomorrow) {
                    next = candidate;
                }
            }

            try {
                int sleepMinutes = activity.sleepTill6Pm;
                if (next != null) {
                    sleepMinutes += next.sleepFrom6Pm;
                }
                float sleepHours = sleepMinutes > 0 ? (float) sleepMinutes / 60f : 0;
                // Built with detailedRepository's factory, while saveActivities uses
                // statsWriter's.
                BodyMetric sleepHoursMetric = detailedRepository.bodyMetricFactory.create("hours_sleep", sleepHours, activity.date);
                subscribers.add(BodyMetricsRepository.saveAll(Collections.singletonList(sleepHoursMetric)));
            } catch (Exception ignored) {}

            int minutesAwake = 0;
            if (next != null) {
                minutesAwake += next.sleepFrom6Pm;
            }
            subscribers.add(recorder.syncSleep(activity.sleepTill6Pm + minutesAwake, activity.date));

        }

        return rx.Single.create(new CountOnSubscribe(subscribers))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }



    /**
     * Nothing to do until the link is ready.
     */
    @Override
    public final void onConnecting() {

    }

    /**
     * Installs the listener, cancels any earlier timer and starts a new one, so a repeated onReady
     * does not leave two timers from this method running.
     */
    @Override
    public final void onReady() {
        PacketSender sender = packetSender;
        sender.listener = new ServiceListener();
        // stop also resets finished, so a head packet left unanswered from an earlier link is sent
        // again.
        sender.stop();

        sender.unsubscribe();
        // Every 500 ms the head of the queue is sent, once the previous packet has been answered
        sender.subscription = Observable.interval(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            // Counts ticks without progress, which are failed writes and ticks spent waiting for a
            // reply. It lives in the anonymous Action1, so each new timer starts from 0.
            int retryCount = 0;
            @Override
            public void call(Long aLong) {

                SyncPacket packet = null;
                // finished means the head has been written and its reply is still pending; the
                // tick then waits instead of writing again.
                if (!sender.queue.finished) {
                    packet = !sender.queue.items.isEmpty() ? sender.queue.items.get(0) : null;

                    if (packet != null) {
                        boolean success = sender.listener.sendPacket(packet);
                        if (success) {
                            // Marks the head as in flight. onCharacteristicChanged clears the flag
                            // and removes the head once the reply is complete.
                            sender.queue.finished = true;
                            Logger.debug("Next packet in line send");
                            retryCount = 0;

                        } else {
                            Logger.debug("Package unsuccessfully send");
                            retryCount++;
                            Logger.debug("------------------------------------------------");
                        }
                    }

                } else {
                    Logger.debug("Queue closed");
                    // Ticks spent waiting also count toward the retry limit.
                    retryCount++;
                }

                // With an empty queue the timer stops; packets queued afterwards stay unsent until
                // onReady runs again.
                if (sender.queue.isEmpty()) {
                    Logger.debug("Nothing in queue");
                    sender.stop();
                } else if (retryCount > 60) {
                    Logger.debug("Retry count reached");
                    retryCount = 0;
                    sender.stop();
                    sender.listener.sendNext();
                }
            }
        }, new ErrorLogger());


        Logger.debug("Started");

    }

    /**
     * Reports a sync error, then tears down and stops the service.
     */
    @Override
    public final void onConnectFailed() {
        repository.onSyncError();
        requestDisconnect();
    }

    /**
     * Treated like a failure: requestDisconnect reports a sync error and stops the service.
     */
    @Override
    public final void onConnectionLost() {
        requestDisconnect();
    }


    /**
     * Shared teardown used for connect failures, lost connections and queue clears. Once the link
     * is closed, the repository is told of an error, subscriptions are dropped and the service
     * stops.
     */
    private void requestDisconnect() {
        connection.disconnect(new BleConnection.DisconnectListener() {
            @Override
            public void onDisconnected() {
                repository.onSyncError();
                subscriptions.clear();
                stopSelf();
            }
        });
    }


    /**
     * Handles each notification from the read characteristic. Acknowledgements are only logged,
     * while activity replies are gathered in state.packets until complete and then parsed and
     * saved. After a complete reply, the head packet is removed and finished is reset so the timer
     * sends the next packet, and then progress or completion is reported.
     */
    @Override
    public final void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {

        byte[] charValues = characteristic.getValue();
        SyncState state = syncState;
        SyncPacket packet = new SyncPacket(charValues);
        Logger.debug(packet.toString());

        // The first byte identifies the command the device is answering
        switch (packet.data[0]) {
            // Acknowledgements leave awaitingMore as it was, which is false between multi-part
            // replies, so the head packet is removed below.
            case 1:
                Logger.debug("OK : SET_TIME");
                break;
            case 2:
                Logger.debug("OK : SET_USER_SETTINGS");
                break;
            case 4:
                Logger.debug("OK : DELETE_ACTIVITY_FOR_DAY");
                break;
            case 7:
                // A second byte of -1 is logged as no data, and the reply is treated as complete
                // without saving anything.
                if (packet.data[1] != -1) {
                    state.packets.add(packet);
                    Logger.debug("OK : GET_ACTIVITY_FOR_DAY : " + state.packets.size());
                    // A day's activity spans two notifications. After the first, awaitingMore
                    // stays true and the head stays queued; the second triggers parsing of both,
                    // in order.
                    state.awaitingMore = state.packets.size() < 2;
                    if (!state.awaitingMore) {
                        DailyActivity activity = state.activityParser.parse(state.packets.get(0).data,
                                state.packets.get(1).data);
                        // The parser may return null; that case is logged and nothing is saved.
                        if (activity == null) {
                            Logger.debug("NO ACTIVITY DATA FOR DAY");
                        } else {
                            Logger.debug(String.format("ACTIVITY DATA SAVED FOR DAY : %s",
                                    activity.timestamp.toDate().toString()));
                            state.repository.saveActivity(activity);
                        }
                    }
                } else {
                    Logger.debug("OK : GET_ACTIVITY_FOR_DAY : NO DATA");
                }
                break;
            case 11:
                Logger.debug("OK : SET_TARGET_STEPS");
                break;
            case 15:
                Logger.debug("OK : SET_DISTANCE_UNIT");
                break;
            case 55:
                Logger.debug("OK : SET_TIME_FORMAT");
                break;
            case 61:
                Logger.debug("OK : SET_NAME");
                break;
            case 67:
                // Only notifications whose second byte is -16 are collected; any other value is
                // logged as no data.
                if (packet.data[1] == -16) {
                    state.packets.add(packet);
                    Logger.debug("OK : GET_DETAILED_ACTIVITY_FOR_DAY : " + state.packets.size());
                    // A detailed day takes 96 notifications. After the 95th, awaitingMore is still
                    // true; after the 96th, the whole list is parsed.
                    state.awaitingMore = state.packets.size() < 96;
                    if (!state.awaitingMore) {
                        // A malformed set throws IllegalArgumentException and is logged with its
                        // first packet; the set is still cleared below.
                        try {
                            SleepDay detailed = JstyleDefaultSettings.parseSettings(state.packets);
                            Logger.debug(String.format("FULLY RECEIVED ACTIVITY DATA SAVED FOR DAY : %s",
                                    detailed.date.toDate().toString()));
                            state.repository.saveDetailedActivity(detailed);
                        } catch (IllegalArgumentException e) {
                            Logger.error("INCORRECT ACTIVITY DATA : Packet 0 : " + state.packets.get(0).toString());
                        }
                    }
                } else {
                    Logger.debug("OK : GET_DETAILED_ACTIVITY_FOR_DAY : NO DATA");
                }
                break;
            // Unknown first bytes are logged and leave awaitingMore unchanged.
            default:
                Logger.debug("ERROR : " + packet.toString());
                break;
        }

        // The answered packet leaves the queue once its full response has arrived
        if (!state.awaitingMore) {
            state.packets.clear();
            PacketQueue queue = state.queue;
            if (queue.items.size() > 0) {
                queue.items.remove(0);
            }
            state.queue.finished = false;
            // When the last queued packet has been answered, the sync is complete. If that final
            // reply is the one logged as SET_NAME, onSyncStart is also signalled.
            if (state.queue.isEmpty()) {
                state.repository.onSyncComplete();
                if (packet.data[0] == 61) {
                    state.repository.onSyncStart();
                }
                Logger.debug("All packets send!");
                Logger.debug("----------------END-DEVICE-SYNC-----------------");
                return;
            }
            // Otherwise the number of packets still queued is reported; for example, removing one
            // of 4 reports 3.
            state.repository.reportProgress(Integer.valueOf(state.queue.items.size()));
            Logger.debug("------------------------------------------------");
        }
    }


    /**
     * Links PacketSender to the connection. sendPacket returns sendCommand's result, which the
     * timer treats as a sent packet or a retry. sendNext, used at the retry limit, closes the
     * connection without a listener.
     */
    final class ServiceListener implements PacketSender.SenderListener {
        @Override
        public final void sendNext() {
            JStyleSyncService.this.connection.disconnect(null);
        }

        @Override
        public final boolean sendPacket(SyncPacket packet) {
            return JStyleSyncService.this.connection.sendCommand(packet);
        }
    }
}
