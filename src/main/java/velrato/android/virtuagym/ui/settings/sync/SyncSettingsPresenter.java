/*
 * Runs the sync settings screen: onSyncClicked checks connectivity before asking the view to start
 * a sync, and startTimestampTicker shows the last sync time as relative text. For a recent sync it
 * refreshes that text every second for a minute. The callback classes in this package keep a
 * reference to the presenter and reach its view through getView. Those that handle failure or
 * abort set isSyncing to false, and the ticker reads that flag so it doesn't overwrite the view
 * while a sync runs. The view and networkDetector fields are public and must be set before these
 * methods are called.
 */
package velrato.android.virtuagym.ui.settings.sync;

import android.text.format.DateUtils;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.ui.activity.presentation.screen.activity.player.model.settings.SoundSettings;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;
import rx.schedulers.Schedulers;

public final class SyncSettingsPresenter {
    public SyncSettingsView view;
    /**
     * The failure and abort callbacks set this to false; while it is true the ticker skips
     * updating the view.
     */
    public boolean isSyncing;
    public Subscription subscription;
    public SoundSettings navigator;
    public NetworkDetector networkDetector;
    public SessionHandler userPreferences;
    public SyncServiceStarter syncManager;
    public ClubQuery database;
    public SyncBus syncTimestampTracker;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Static accessor through which the callback classes reach the view.
     */
    public static final SyncSettingsView getView(SyncSettingsPresenter syncSettingsPresenter) {
        return syncSettingsPresenter.view;
    }

    /**
     * Reads the stored SYNC timestamp and turns it into text relative to now, or a dash if no time
     * is stored.
     */
    static CharSequence getLastSyncTimeText() {
        Timestamp timestamp = SyncManager.getTimestamp(SyncManager.SyncType.SYNC);
        long lastSyncTime = timestamp.getMillis();
        CharSequence charSequence = (CharSequence) "-";
        // A timestamp of zero or less is shown as the dash.
        if (lastSyncTime > 0) {
            // A minimum resolution of 0 lets spans under a minute be shown in seconds, with all
            // units abbreviated.
            charSequence = DateUtils.getRelativeTimeSpanString(lastSyncTime, System.currentTimeMillis(), 0, DateUtils.FORMAT_ABBREV_ALL);
        }
        return charSequence;
    }

    /**
     * Without a connection the view shows an error and no sync is started.
     */
    public final void onSyncClicked() {
        if (isNetworkAvailable()) {
            this.view.startSync();
            return;
        }
        this.view.showNoNetworkError();
    }

    private boolean isNetworkAvailable() {
        return this.networkDetector.isConnected();
    }

    /**
     * Chooses between a per-second ticker and a single update, depending on how old the last sync
     * is.
     */
    public final void startTimestampTicker() {
        Timestamp timestamp = SyncManager.getTimestamp(SyncManager.SyncType.SYNC);
        long lastSyncTime = timestamp.getMillis();
        // While the last sync is less than a minute old, refresh its relative time every second.
        if (System.currentTimeMillis() - lastSyncTime < 60000) {
            // This emits 60 ticks, one second apart, with the first after one second, and handles
            // them on the main thread, with errors going to ErrorLogger. For example, a sync 10 s
            // ago keeps updating until it is about 70 s old, so the text moves past the one-minute
            // mark. The handle is stored in subscription, not in subscriptions.
            this.subscription = Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.io()).take(60).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
                @Override
                public final void call(Object tick) {
                    // While a sync runs the tick is consumed without touching the view.
                    if (!SyncSettingsPresenter.this.isSyncing) {
                        SyncSettingsPresenter.getView(SyncSettingsPresenter.this).showLastSyncTime(SyncSettingsPresenter.getLastSyncTimeText());
                    }
                }
            }, new ErrorLogger());
            return;
        }
        // For a sync at least a minute old the text is set once and no ticker runs.
        this.view.showLastSyncTime(getLastSyncTimeText());
    }

    /**
     * Screen operations the presenter and its callback classes call.
     */
    public interface SyncSettingsView {
        void hideLoading();

        void showLastSyncTime(CharSequence charSequence);

        void showNoNetworkError();

        void showSupportEmail(String email);

        void showSyncAborted();

        void showSyncCompleted();

        void showSyncFailed();

        void showSyncNotice();

        void showSyncing();

        void startSync();
    }
}
