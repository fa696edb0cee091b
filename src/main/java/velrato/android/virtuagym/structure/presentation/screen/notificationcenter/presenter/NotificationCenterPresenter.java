/*
 * Drives the notification center list through a NotificationCenterView. attachView stores the view
 * and starts the first load. loadNotifications queries the repository on the io scheduler and
 * hands the list to the view on the main thread. startSync shows loading and asks for a
 * notification sync; when subscribeToSyncBus is active, a finished sync triggers another load, and
 * that load hides the loader. All of this work is held in one CompositeSubscription, which the
 * owner clears to stop it.
 */
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.virtuagym.structure.domain.model.notification.Notification;
import velrato.android.virtuagym.structure.domain.notification.NotificationRepository;
import velrato.android.virtuagym.structure.domain.notification.NotificationUpdater;

/**
 * Loads the stored notifications into the notification center, reloads them when a sync has
 * finished and marks them as viewed.
 */
public final class NotificationCenterPresenter {

    public NotificationRepository notificationRepository;
    public NotificationUpdater notificationDataMapper;
    public SyncServiceStarter syncCommander;
    public SyncBus syncBus;
    public AnalyticsTracker dataStore;
    /**
     * Every load, sync-bus listener and update adds its own entry here. Nothing in this class
     * removes entries, so they remain until the owner clears the set.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    NotificationCenterView view;

    public interface NotificationCenterView {
        void showLoading();

        void showNotifications(List<? extends Notification> notifications);

        void hideLoading();

        void showEmptyState(boolean isEmpty);
    }

    public final void attachView(NotificationCenterView view) {
        // The view is stored before the load starts, because the load's success callback calls it.
        this.view = view;
        loadNotifications();
    }

    public final void loadNotifications() {
        subscriptions.add(notificationRepository.getNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Notification>>() {
                    @Override
                    public void call(List<Notification> notifications) {
                        // On success the list, the empty flag and the hidden loader are set in
                        // that order, and an empty list turns the empty state on. A failure goes
                        // only to ErrorLogger, so none of these three view calls run.
                        view.showNotifications(notifications);
                        view.showEmptyState(notifications.isEmpty());
                        view.hideLoading();
                    }
                }, new ErrorLogger()));
    }

    /**
     * Reloads the list each time a sync finishes; the subscription ends when subscriptions is
     * cleared.
     */
    public final void subscribeToSyncBus() {
        subscriptions.add(SyncBus.onSyncFinished(new SyncTypeListener() {
            @Override
            public void onSyncMatched() {
                loadNotifications();
            }
        }));
    }

    public final void startSync() {
        // This only shows the loader. The next successful load hides it, and that load arrives
        // through the sync bus if subscribeToSyncBus was called. The view must be attached first.
        view.showLoading();
        syncCommander.startNotificationSync();
    }

    /**
     * Marks every stored notification as viewed, then shows the list again.
     */
    public final void markAllAsViewed() {
        subscriptions.add(NotificationUpdater.clearNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer updated) {
                        // The count of updated rows is not used; the reload shows the stored state
                        // after the update.
                        loadNotifications();
                    }
                }, new ErrorLogger()));
    }
}
