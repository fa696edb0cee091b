/*
 * Lets the notification center's pull-to-refresh gesture start a notification sync through the
 * presenter held by NotificationCenterActivity.
 */
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter;

/**
 * Forwards a swipe-to-refresh to the activity's presenter, which reads its field at the time of
 * the refresh, so injection must already have run.
 */
final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NotificationCenterActivity activity;

    SwipeRefreshListener(NotificationCenterActivity notificationCenterActivity) {
        this.activity = notificationCenterActivity;
    }

    @Override
    public final void onRefresh() {
        // startSync calls the presenter's view, so the view must already be attached to the
        // presenter, not only injected into the activity.
        NotificationCenterPresenter notificationCenterPresenter = this.activity.presenter;
        notificationCenterPresenter.startSync();
    }
}
