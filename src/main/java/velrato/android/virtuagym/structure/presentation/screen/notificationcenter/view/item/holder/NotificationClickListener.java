/*
 * Opens a notification when its row is tapped. Everything comes from the row holder's
 * NotificationItemPresenter: the item, its row view, its subscriptions, the deep-link handler and
 * the analytics tracker. The listener keeps only the holder, so it acts on whichever item the
 * holder has bound at the moment of the tap.
 */
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.item.holder;

import android.net.Uri;
import android.view.View;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.subscriber.SaveSubscriber;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.virtuagym.structure.domain.notification.NotificationUpdater;
import velrato.android.virtuagym.structure.domain.model.notification.Notification;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.item.presenter.NotificationItemPresenter;

import rx.subscriptions.CompositeSubscription;
import rx.Single;

/**
 * Handles a tap on a row. An unread item is marked read in the UI and in storage, then its link is
 * opened and the tap is tracked.
 */
public final class NotificationClickListener implements View.OnClickListener {
    final NotificationViewHolder holder;

    public NotificationClickListener(NotificationViewHolder notificationViewHolder) {
        this.holder = notificationViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The presenter is looked up on each click, so its item, view and subscriptions must be
        // set before any tap arrives.
        NotificationItemPresenter notificationItemPresenter = this.holder.presenter;
        Notification item = notificationItemPresenter.item;
        // The dot changes to read right away, and the stored update runs in the background. The
        // local item is not changed here, so a later rebind still shows it as unread until fresh
        // data arrives.
        if (!item.isRead()) {
            NotificationItemPresenter.NotificationItemView notificationItemView = notificationItemPresenter.view;
            notificationItemView.showRead();
            CompositeSubscription compositeSubscription = notificationItemPresenter.subscriptions;
            Notification notification = notificationItemPresenter.item;
            // The notification is stored as clicked in the background.
            Single<Integer> markClicked = NotificationUpdater.markNotificationForSync(notification);
            // The update is held in the item's subscriptions so that unsubscribe can cancel it.
            compositeSubscription.add(RxUtils.applySchedulers(markClicked).subscribe(new SaveSubscriber()));
        }
        Notification item2 = notificationItemPresenter.item;
        // Navigation and analytics run for read and unread items alike. The same parsed URI is
        // used for the deep link and the event label.
        Uri parse = Uri.parse(item2.getUrl());
        DeepLinkHandler deepLinkHandler = notificationItemPresenter.deeplinkHandler;
        deepLinkHandler.handleDeepLink(parse);
        // The event label is the string form of the parsed URI, which for a parsed URI is the
        // notification's URL text.
        ActionAnalyticsEvent actionAnalyticsEvent = new ActionAnalyticsEvent(ActionEvent.NOTIFICATION_ITEM, parse.toString());
        AnalyticsTracker analyticsTracker = notificationItemPresenter.analyticsBus;
        // Tracking runs after the deep link is handled, so an exception thrown by handleDeepLink
        // would skip it.
        analyticsTracker.track(actionAnalyticsEvent);
    }
}
