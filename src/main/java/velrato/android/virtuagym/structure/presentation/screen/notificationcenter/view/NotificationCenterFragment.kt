/*
 * Shows the notification list in a RecyclerView backed by the injected adapter, with
 * pull-to-refresh that asks the presenter to sync and a view for the empty state. The presenter
 * and adapter come from the screen component in onCreate. onViewCreated wires the list, sets up
 * the toolbar and attaches this view, after which the presenter drives the screen through
 * showLoading, showNotifications, hideLoading and showEmptyState. Sync bus subscriptions live only
 * between onResume and onPause. The bottom-navigation callbacks start a sync when the tab is
 * entered or left and call markAllAsViewed when it is shown.
 */
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ScreenEvent
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.domain.model.notification.Notification
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem

class NotificationCenterFragment : Fragment(), NotificationCenterPresenter.NotificationCenterView, BottomNavigationItem.NavigationItemListener {

    /**
     * Both are injected in onCreate; the tab callbacks check the presenter with isInitialized
     * before using it.
     */
    lateinit var presenter: NotificationCenterPresenter
    lateinit var adapter: NotificationAdapter
    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentFactory.createScreenComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_notification_center, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(NotificationRefreshListener(this))

        val list = requireView().findViewById<RecyclerView>(R.id.list)
        // The list gets its layout manager and adapter before the presenter is attached, so any
        // showNotifications call reaches a wired list.
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter

        setupToolbar()

        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // The sync bus is followed only between onResume and onPause, where subscriptions.clear()
        // releases it.
        presenter.subscribeToSyncBus()
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    override fun showLoading() {
        // Only scrolls the list to the top; the spinner itself appears with the swipe gesture, and
        // hideLoading turns it off.
        requireView().findViewById<RecyclerView>(R.id.list).scrollToPosition(0)
    }

    override fun showNotifications(notifications: List<Notification>) {
        adapter.setNotifications(notifications)
    }

    override fun hideLoading() {
        requireView().findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
    }

    override fun showEmptyState(isEmpty: Boolean) {
        // Skipped when the view does not exist. Each call sets the same icon and message, and
        // shows the view when isEmpty is true or sets it to GONE so it takes no space when false.
        if (view?.findViewById<NoContentView>(R.id.no_content) != null) {
            requireView().findViewById<NoContentView>(R.id.no_content).visibility = if (isEmpty) View.VISIBLE else View.GONE
            requireView().findViewById<NoContentView>(R.id.no_content).setImageAndStringRes(R.drawable.ic_no_notifications, R.string.no_notifications_yet)
        }
    }

    override fun onTabShown() {
        if (this::presenter.isInitialized) {
            // Runs each time the tab is shown, once the presenter has been injected.
            presenter.markAllAsViewed()
        }
    }

    override fun onTabHidden() {

    }

    override fun onTabEntered() {
        // The toolbar is set up even before injection, but the sync and the notification-center
        // screen event need the presenter.
        setupToolbar()

        if (this::presenter.isInitialized) {
            presenter.startSync()
            presenter.dataStore.track(ScreenAnalyticsEvent(ScreenEvent.NOTIFICATION_CENTER))
        }
    }

    override fun onTabExited() {
        if (this::presenter.isInitialized) {
            // Leaving the tab also starts a sync, the same call the swipe gesture makes.
            presenter.startSync()
        }
    }

    override fun onTabLeft() {

    }

    override fun onTabTitleChanged(title: String) {

    }

    private fun setupToolbar() {
        if (activity != null) {
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(view?.findViewById<BrandAwareToolbar>(R.id.toolbar))
            val supportActionBar = activity.supportActionBar

            if (supportActionBar != null) {
                supportActionBar.setTitle(R.string.notification_center_title)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
