package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.item.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.virtuagym.structure.domain.notification.NotificationUpdater;
import velrato.android.virtuagym.structure.domain.model.notification.Notification;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;

import rx.subscriptions.CompositeSubscription;

/**
 * Per-item state shared by the holder and its click listener. The holder sets view and item on
 * each bind, and subscriptions holds background work that the holder's unsubscribe cancels.
 */
public final class NotificationItemPresenter {
    public DeepLinkHandler deeplinkHandler;
    public NotificationUpdater notificationDataMapper;
    public AnalyticsTracker analyticsBus;
    public NotificationItemView view;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public Notification item;

    public interface NotificationItemView {
        void showRead();

        void showUnread();
    }
}
