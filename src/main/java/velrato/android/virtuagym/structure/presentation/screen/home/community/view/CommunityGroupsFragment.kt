/*
 * Shows the community groups tab and acts as the presenter's view. It wires pull to refresh,
 * endless scrolling, the search menu and the tab callbacks to that presenter. The presenter is
 * injected in onCreate. onViewCreated builds the list and then sets presenter.view. Resume and
 * pause add and clear the presenter's subscriptions. The first tab entry starts a group sync and a
 * load; later entries only track the screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar

import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ScreenEvent
import velrato.android.common.structure.data.logging.ErrorLogger
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.widget.recyclerview.pagination.EndlessScrollListener
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.home.community.presenter.CommunityGroupsPresenter
import velrato.android.virtuagym.structure.presentation.screen.home.community.presenter.CommunityGroupsPresenter.CommunityGroupsView
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem

import kotlinx.android.synthetic.main.fragment_home_community.*

class CommunityGroupsFragment : Fragment(), CommunityGroupsView, BottomNavigationItem.NavigationItemListener {

    // Receives the whole presenter list on each showItems call.
    private lateinit var adapter: HomeDelegateFactory
    private lateinit var paginationHandler: EndlessScrollListener
    lateinit var presenter: CommunityGroupsPresenter

    // Kept so that onTabHidden can dismiss an open error bar.
    private var snackbar: Snackbar? = null

    companion object {
        /**
         * Page size given to the endless scroll listener.
         */
        private var pageSize = 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // Injection happens here, so presenter is ready before onViewCreated reads its fields.
        ComponentFactory.createScreenComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home_community, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts a joined-group sync and a full reload. When that GROUPS sync finishes, the
        // presenter's listener refreshes the header a second time.
        swipe_refresh.setOnRefreshListener {
            presenter.syncCommander.startJoinedGroupSync()
            presenter.load()
        }

        val mLayoutManager = LinearLayoutManager(activity)

        list.layoutManager = mLayoutManager
        adapter = HomeDelegateFactory()
        list.adapter = adapter

        paginationHandler = EndlessScrollListener(list, mLayoutManager, pageSize)
        // Each page load is added to the presenter's set so pause cancels it. Results are appended
        // through addStreamItems, and errors are logged and shown.
        paginationHandler.setLoadListener(object : EndlessScrollListener.PageLoadListener {
            override fun onLoadPage(page: Int) {
                val subscription = presenter.load(page).subscribe( {
                    presenter.addStreamItems(page,it)
                }, {
                    ErrorLogger().call(it)
                    presenter.view.showError()
                })
                presenter.subscriptions.add(subscription)
            }
        })

        setupToolbar()

        // Assigned last, but still before onResume calls subscribeToBuses, which may call the
        // view.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()

        presenter.subscribeToBuses()
    }

    override fun onPause() {
        super.onPause()

        // clear unsubscribes everything but leaves the set usable, so the next resume can add to
        // it again.
        presenter.subscriptions.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater?.inflate(R.menu.menu_group_overview, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search -> {
                presenter.navigator.openSearchUsers(false)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showError() {
        // An indefinite bar stays until its action is used or the tab is hidden.
        snackbar = Snackbar.make(root, R.string.api_get_connection_error, Snackbar.LENGTH_INDEFINITE)

        // Retry re-registers the bus listeners, and once hasSynced is true it reloads the group
        // header. activity!! throws if the fragment is detached.
        snackbar?.setAction(R.string.signuplogin_error_button) { presenter.subscribeToBuses() }?.setActionTextColor(ContextCompat.getColor(activity!!, R.color.white))?.show()
    }

    override fun resetPagination() {
        paginationHandler.reset()
    }

    override fun onTabEntered() {
        setupToolbar()

        // The tab can be entered before onCreate has injected the presenter, so nothing runs then.
        if (::presenter.isInitialized) {
            // Sync and load run only while hasSynced is false; it becomes true right after, so
            // later entries skip them.
            if (!presenter.hasSynced) {
                presenter.syncCommander.startJoinedGroupSync()
                presenter.load()
            }

            presenter.analyticsBus.track(ScreenAnalyticsEvent(ScreenEvent.COMMUNITY))

            presenter.hasSynced = true
        }
    }

    override fun onTabHidden() {
        snackbar?.dismiss()
    }

    override fun onTabExited() {
        // The synthetic list can be null when the fragment has no view.
        if (list != null) {
            list.scrollToPosition(0)
        }
    }

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    override fun hideRefresh() {
        swipe_refresh.isRefreshing = false
    }

    override fun showRefresh() {
        swipe_refresh.isRefreshing = true
    }

    override fun notifyItemChanged(position: Int) {
        adapter.notifyItemChanged(position)
    }

    /**
     * Puts the item that came back from its detail screen in the place of the one with the same
     * post id, so its likes and comments are current.
     */
    fun updateStreamItem(streamItem: StreamItem) {
        // Matches on the first StreamItem with the same item id; -1 means no match, and nothing
        // changes.
        val position = presenter.items.indexOfFirst { it is StreamItem && it.getItemId() == streamItem.getItemId() }
        if (position >= 0) {
            presenter.items[position] = streamItem
            // The adapter gets the updated list first, then only that row is redrawn.
            adapter.setItems(presenter.items)
            notifyItemChanged(position)
        }
    }

    /**
     * Reloads the groups and the first page, for instance after a new post.
     */
    fun refreshStream() {
        presenter.load()
    }

    override fun onTabLeft() {}

    private fun setupToolbar() {
        // activity is null while the fragment is detached, so the toolbar setup is skipped.
        if (activity != null) {
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(toolbar)

            activity.supportActionBar?.setTitle(R.string.community)
        }
    }

    override fun onTabShown() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onTabTitleChanged(title: String) {
    }
}
