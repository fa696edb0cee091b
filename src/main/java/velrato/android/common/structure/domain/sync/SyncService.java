package velrato.android.common.structure.domain.sync;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.component.injector.SyncComponent;
import velrato.android.common.structure.component.injector.SyncServiceInjector;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.ProfileHelper;

import java.util.concurrent.TimeUnit;

/**
 * Runs one sync per incoming intent, with the intent action naming a SyncType. Four types run
 * unconditionally; the rest pass a throttle based on stored start and finish timestamps before
 * anything runs. A sync is also abandoned when the network is down. A started sync subscribes one
 * task Single from tasks. Its success action or its error handler records the finish time and
 * calls stopSync, and stopSync also cancels everything still subscribed.
 */
public class SyncService extends IntentService {


    /**
     * The four public fields are filled by getComponent().inject(this) in onCreate. They are not
     * ready before that call.
     */
    public SyncCountProvider tasks;
    public SyncBus syncScheduler;
    public NetworkDetector networkMonitor;
    public ProfileHelper syncRepository;

    /**
     * Static, so it is built once and shared by every instance of the service.
     */
    private static SyncComponent component;
    /**
     * Holds the running task and the cancel listener, so stopSync can unsubscribe both at once.
     * clear() leaves it usable for the next intent.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public SyncService() {
        super("SyncService");
    }

    /**
     * Lazily builds the sync component from the application component in ComponentHolder, which
     * must already exist. Later calls return the cached instance.
     */
    public static SyncComponent getComponent() {
        if (component == null) {
            SyncServiceInjector.SyncServiceInjectorBuilder builder = new SyncServiceInjector.SyncServiceInjectorBuilder((byte) 0);
            builder.module = dagger.internal.Preconditions.checkNotNull(ComponentHolder.component);
            if (builder.module == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            component = new SyncServiceInjector(builder, (byte) 0);
        }
        return component;
    }

    @Override
    public void onCreate() {

        // On Android O and later, the service goes to the foreground with a service-category
        // notification before any injection or work starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "virtuagym_synchronisation").setCategory(NotificationCompat.CATEGORY_SERVICE);
            startForeground(1, builder.build());
        }

        // Injection runs before super.onCreate(), so the fields are set before the first intent is
        // handled.
        getComponent().inject(this);
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Intents with no action-bearing payload, or with the launcher's MAIN action, are ignored.
        if (intent == null || Intent.ACTION_MAIN.equals(intent.getAction())) {
            return;
        }

        // The action must equal a SyncType constant name exactly; otherwise valueOf throws.
        SyncType syncType = SyncType.valueOf(intent.getAction());

        boolean allowedToSync;

        // These sync types always run, the others are throttled
        switch (syncType) {
            case AFTER_AUTHENTICATION_SYNC:
            case IAB_PAYMENT_SYNC:
            case SELECTED_COACH_CLIENT_SYNC:
            case COACH_CLIENTS_SYNC:
                allowedToSync = true;
                break;
            default:
                // Elapsed time for the throttle defaults to the time since the last finished
                // general sync. TO_BACKGROUND_SYNC replaces it with the time since its own
                // timestamp.
                Timestamp lastSyncTimestamp = SyncManager.getLastSyncTimestamp(SyncManager.SyncType.SYNC.getKey());
                long lastSyncTime = System.currentTimeMillis() - lastSyncTimestamp.getMillis();
                // The variable name says minutes, but the value holds milliseconds, as the log
                // line shows.
                long minSyncTimeInMinutes = 0; //0 allows all syncs to run like normal
                switch (syncType) {
                    case TO_BACKGROUND_SYNC:
                        Timestamp backgroundSyncTimestamp = SyncManager.getLastSyncTimestamp(SyncManager.SyncType.TO_BACKGROUND_SYNC.getKey());
                        lastSyncTime = System.currentTimeMillis() - backgroundSyncTimestamp.getMillis();
                        // This is 120000 ms. For example, a TO_BACKGROUND_SYNC that finished 90 s
                        // ago blocks the next one, while one that finished 150 s ago lets it run.
                        minSyncTimeInMinutes = TimeUnit.MINUTES.toMillis(2); // 2mins
                        break;
                    case FROM_BACKGROUND_SYNC:
                        if (VelratoAppBase.prefs.isTestServer()) {
                            minSyncTimeInMinutes = TimeUnit.MINUTES.toMillis(10); // 10mins
                        } else {
                            // 20 * 60 minutes is 20 hours, which is 72000000 ms. The test server
                            // uses 600000 ms instead.
                            minSyncTimeInMinutes = TimeUnit.MINUTES.toMillis(20 * 60); // 20hours
                        }
                        break;
                    default:
                        break;
                }
                long lastSyncStartedTimeStamp = VelratoAppBase.prefs.getLong("timestamp_last_sync_started");
                Timestamp lastSyncStartedTimestamp = Timestamp.fromMillis(lastSyncStartedTimeStamp);
                long syncStartedSinceTime = System.currentTimeMillis() - lastSyncStartedTimestamp.getMillis();
                // Treats a sync that was started at least 60000 ms ago as no longer running, even
                // if it never recorded a finish.
                boolean lastSyncTooLongAgo = syncStartedSinceTime >= TimeUnit.MINUTES.toMillis(1);
                // A finish time at or after the last start means the previous sync ended. For
                // example, started at 100 s and finished at 90 s counts as busy. At 130 s it is
                // still blocked, because only 30 s have passed; from 160 s on, it may run.
                boolean lastSyncSuccessFull = lastSyncTimestamp.getMillis() >= lastSyncStartedTimestamp.getMillis();
                boolean syncNotBusy = lastSyncSuccessFull || lastSyncTooLongAgo;
                // All three conditions must hold: the previous sync is not busy, enough time has
                // passed, and a user is logged in.
                allowedToSync = syncNotBusy && lastSyncTime >= minSyncTimeInMinutes && VelratoAppBase.prefs.isLoggedIn();

                Logger.log("----------ALLOWED TO SYNC: " + syncType + " " + (allowedToSync ? "true" : "false") +
                        " : Last time sync started " + lastSyncStartedTimestamp.toString() +
                        " : Last Time sync finished : " + lastSyncTimestamp.toString() +
                        " : Minimal time between sync " + minSyncTimeInMinutes + "ms ---------------");

                break;
        }

        // On refusal, the service posts the to-background signal and shuts down without touching
        // the start timestamp.
        if (!allowedToSync) {
            SyncBus.notifyToBackgroundSync();
            stopSync();
            return;
        }

        // Uses the injected networkMonitor, so this check must run after injection. Without a
        // connection, the service posts the auth-sync signal and stops.
        if (!networkMonitor.isConnected()) {
            Logger.log("no network connectivity");
            SyncBus.notifyAuthSync();
            stopSync();
            return;
        }

        Logger.log("----------START-SYNC----------");

        Timestamp startTimeSync = Timestamp.now();
        // The start time is written before any task runs. The throttle compares it with the finish
        // time to tell whether a sync is still running.
        VelratoAppBase.prefs.putLong("timestamp_last_sync_started", startTimeSync.getMillis());

        // cancels the running sync when signalled
        subscriptions.add(SyncBus.onFromBackgroundSync(new rx.functions.Action1() {
            // When the from-background signal arrives mid-sync, the listener records a finish time
            // so the next throttle check does not treat the sync as busy. It then cancels the
            // running task through stopSync.
            @Override
            public final void call(Object e) {
                Logger.log("cancel sync");
                Timestamp currentTime = Timestamp.now();
                SyncManager.setLastSyncTimestamp(SyncManager.SyncType.SYNC, currentTime);
                stopSync();
            }
        }));

        // Each type subscribes exactly one task from tasks. The success action sets what happens
        // next, and every branch shares the same error handler. Every success path ends in
        // stopSync.
        switch (syncType) {
            case AFTER_AUTHENTICATION_SYNC:
                subscriptions.add(tasks.updatedActivityCount().subscribe(createSyncCompletedAction(), createResultHandler()));
                break;
            case TO_BACKGROUND_SYNC:

                // The success action here stores the same time as both the general finish time and
                // the TO_BACKGROUND_SYNC time, which feeds the 2-minute throttle. It posts no
                // sync-finished event.
                subscriptions.add(tasks.achievementCount().subscribe(new TimedSubscriber("total background sync") {
                    @Override
                    public void call() {
                        super.call();
                        Timestamp lastSynced = Timestamp.now();
                        SyncManager.setLastSyncTimestamp(SyncManager.SyncType.SYNC, lastSynced);
                        SyncManager.setLastSyncTimestamp(SyncManager.SyncType.TO_BACKGROUND_SYNC, lastSynced);
                        stopSync();
                    }
                }, createResultHandler()));

                break;
            case FROM_BACKGROUND_SYNC:
                // The error-clearing action also empties the stored latest_api_error message on
                // success. Only FROM_BACKGROUND_SYNC and SETTINGS_SYNC use it.
                subscriptions.add(tasks.notificationCount().subscribe(createSyncErrorAction(), createResultHandler()));
                break;
            case ACTIVITY_SYNC:
                subscriptions.add(tasks.unsyncedActivityCount().subscribe(createSyncCompletedAction(), createResultHandler()));
                break;
            case BODYMETRIC_SYNC:
                subscriptions.add(tasks.activityCount().subscribe(createSyncCompletedAction(), createResultHandler()));
                break;
            case ACHIEVEMENT_SYNC:
                subscriptions.add(tasks.deletedActivityCount().subscribe(createSyncCompletedAction(), createResultHandler()));
                break;
            case NOTIFICATION_SYNC:
                subscriptions.add(tasks.coachClientCount().subscribe(createSyncCompletedAction(), createResultHandler()));
                break;
            case SETTINGS_SYNC:
                subscriptions.add(tasks.settingCount().subscribe(createSyncErrorAction(), createResultHandler()));
                break;
            case COACH_CLIENTS_SYNC:
                // Posts ALL_COACH_CLIENTS instead of SYNC, so only listeners for that event react
                // when this sync finishes.
                subscriptions.add(tasks.achievementInstanceCount().subscribe(new TimedSubscriber("total time") {
                    @Override
                    public void call() {
                        super.call();
                        Timestamp finishTime = Timestamp.now();
                        SyncManager.setLastSyncTimestamp(SyncManager.SyncType.SYNC, finishTime);
                        SyncBus.notifySyncFinished(SyncManager.SyncType.ALL_COACH_CLIENTS);
                        stopSync();
                    }
                }, createResultHandler()));
                break;
            case SELECTED_COACH_CLIENT_SYNC:
                // Posts COACH_CLIENT as the finished event instead of SYNC.
                subscriptions.add(tasks.iabPaymentCount().subscribe(new TimedSubscriber("total time") {
                    @Override
                    public void call() {
                        super.call();
                        Timestamp finishTime = Timestamp.now();
                        SyncManager.setLastSyncTimestamp(SyncManager.SyncType.SYNC, finishTime);
                        SyncBus.notifySyncFinished(SyncManager.SyncType.COACH_CLIENT);
                        stopSync();
                    }
                }, createResultHandler()));
                break;
            case FOOD_DEFINITION:
                // No task syncs food definitions, so this sync completes at once as the others do.
                subscriptions.add(rx.Single.<Number>just(0).subscribe(createSyncCompletedAction(), createResultHandler()));
                break;
            case IAB_PAYMENT_SYNC:
                subscriptions.add(tasks.bodymetricCount().subscribe(createSyncCompletedAction(), createResultHandler()));
                break;
            case JOINED_GROUP_SYNC:
                subscriptions.add(tasks.joinedGroupCount().subscribe(createSyncCompletedAction(), createResultHandler()));
                break;
        }
    }

    /**
     * Stops sync in a correct manner
     */
    final void stopSync() {
        // Safe to call more than once: the success and error paths, the cancel listener and the
        // early exits all reach it.
        Logger.log("clean service");

        // Unsubscribing first stops any later callback from a task that is still running.
        subscriptions.clear();

        // On O and later, the service only leaves the foreground and removes its notification.
        // Older versions stop the service with stopSelf.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        } else {
            stopSelf();
        }

        Logger.log("----------END-SYNC----------");
    }

    /**
     * Each call makes a new TimedSubscriber, whose clock starts here, just before subscribe. The
     * logged time therefore covers the task. The task's count value is ignored.
     */
    private rx.functions.Action1<? super Number> createSyncCompletedAction() {
        return new TimedSubscriber("total sync time") {
            @Override
            public final void call() {
                super.call();
                SyncManager.setLastSyncTimestamp(SyncManager.SyncType.SYNC, Timestamp.now());
                SyncBus.notifySyncFinished(SyncManager.SyncType.SYNC);
                stopSync();
            }
        };

    }

    /**
     * Behaves like createSyncCompletedAction, and also clears the stored latest_api_error message.
     */
    private rx.functions.Action1<? super Number> createSyncErrorAction() {
        return new TimedSubscriber("total sync time") {
            @Override
            public final void call() {
                super.call();
                VelratoAppBase.prefs.putString("latest_api_error", "");
                SyncManager.setLastSyncTimestamp(SyncManager.SyncType.SYNC, Timestamp.now());
                SyncBus.notifySyncFinished(SyncManager.SyncType.SYNC);
                stopSync();
            }
        };
    }

    /**
     * Error action for sync tasks
     */
    private rx.functions.Action1 createResultHandler() {
        // API errors go to SyncBus listeners, and any other throwable is logged. Both kinds record
        // a finish time, which keeps the throttle from treating the failed sync as still running,
        // and then stop the service.
        return new rx.functions.Action1() {
            @Override
            public final void call(Object response) {
                // Only API errors go to the response listeners; any other error is logged.
                if (response instanceof ApiException) {
                    SyncBus.notifyResponse((ApiException) response);
                } else {
                    Logger.logException((Throwable) response);
                }
                SyncManager.setLastSyncTimestamp(SyncManager.SyncType.SYNC, Timestamp.now());
                stopSync();
            }
        };
    }

    /**
     * Each constant's name is also the intent action string that onHandleIntent parses, so
     * renaming a constant changes the action senders must use.
     */
    public enum SyncType {
        AFTER_AUTHENTICATION_SYNC,
        FROM_BACKGROUND_SYNC,
        TO_BACKGROUND_SYNC,
        SETTINGS_SYNC,
        IAB_PAYMENT_SYNC,
        ACTIVITY_SYNC,
        BODYMETRIC_SYNC,
        ACHIEVEMENT_SYNC,
        NOTIFICATION_SYNC,
        SELECTED_COACH_CLIENT_SYNC,
        JOINED_GROUP_SYNC,
        FOOD_DEFINITION,
        COACH_CLIENTS_SYNC,
    }

}
