/*
 * Presenter that keeps the home tabs, the selected index and the update time they were built for,
 * and talks to the screen through HomeView. loadUnreadCount asks the tabs interactor for the
 * notifications index, counts unviewed notifications on an io thread and hands the count to the
 * view on the main thread. setView must run before a count arrives, and the CompositeSubscription
 * holds the pending requests.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import velrato.android.virtuagym.structure.domain.notification.NotificationRepository;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.model.HomeScreenTabsInteractor;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem;

/**
 * Presenter of the home screen's bottom bar: the tabs, the selected one and the unread badge of
 * the notifications tab. The collaborators are public fields set by the injector.
 */
public final class HomePresenter {
    public HomeScreenTabsInteractor homeScreenTabsInteractor;
    public NotificationRepository notificationRepository;
    public HomeView view;

    public List<BottomNavigationItem> tabs = new ArrayList<>();
    /**
     * The stored update time the tabs were built for; -1 until they are built the first time.
     */
    public long lastUpdateTime = -1L;
    public int selectedTab;

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Callbacks the screen implements; every position is an index into the tab list.
     */
    public interface HomeView {
        void setTabs(List<BottomNavigationItem> items);

        void onRefresh();

        void selectTab(int tabPosition);

        void setUnreadCount(int position, int count);

        void showTab(int position);
    }

    public void setView(HomeView view) {
        this.view = view;
    }

    /**
     * Shows the number of unviewed notifications on the notifications tab.
     */
    public void loadUnreadCount() {
        // Captured as final, so the callback uses the index from request time even if the tabs are
        // rebuilt before the count arrives.
        final int position = homeScreenTabsInteractor.getNotificationsPosition();
        // Until getTabs has built the tabs there is no badge to fill, so nothing is requested.
        if (position < 0) {
            return;
        }
        Subscription subscription = notificationRepository.getUnviewedCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        view.setUnreadCount(position, count);
                    }
                }, new Action1<Throwable>() {
                    // On error nothing is done, so the badge keeps its last count.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        // Kept so that clearing subscriptions cancels a count still in flight.
        subscriptions.add(subscription);
    }
}
