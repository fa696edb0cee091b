/*
 * Forwards a swipe-to-refresh gesture on the notification list to the presenter's startSync, the
 * same sync the tab callbacks start.
 */
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class NotificationRefreshListener(private val fragment: NotificationCenterFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.presenter.startSync()
    }
}
