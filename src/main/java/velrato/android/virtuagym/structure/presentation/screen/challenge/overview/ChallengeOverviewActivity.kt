/*
 * Shows challenges in a two-column grid that loads more pages as the user scrolls, refreshes on
 * pull-down and filters by a search query opened from a floating button. The activity is the view
 * for both ChallengeOverviewPresenter and SearchFabPresenter, and it also reads and writes the
 * presenter's search query, challenge list and subscriptions directly. onCreate wires the grid,
 * listeners and presenters. onResume starts a load and subscribes to sync completion, and onPause
 * releases the search presenter, drops pending requests and unsubscribes. Search text flows from
 * the SearchView through SearchFabPresenter into onSearchQueryChanged, which restarts paging for
 * the new query.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import velrato.android.common.AnalyticsTracker
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ScreenEvent
import velrato.android.common.structure.data.network.NetworkDetector
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.model.club.ClubFeatures
import velrato.android.common.structure.domain.sync.SyncBus
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.editor.KeyboardController
import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.common.structure.presentation.widget.recyclerview.pagination.EndlessScrollListener
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.adapter.ChallengeAdapter
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.adapter.ChallengeClickListener
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.presenter.ChallengeOverviewPresenter
import velrato.android.virtuagym.structure.presentation.widget.fab.SearchFabPresenter
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_challenge_overview.*

class ChallengeOverviewActivity() : BaseActivity(), ChallengeClickListener, ChallengeOverviewPresenter.ChallengeOverviewView, SearchFabPresenter.View {

    @Inject
    lateinit var analyticsBus: AnalyticsTracker

    @Inject
    lateinit var searchFabPresenter: SearchFabPresenter
    @Inject
    lateinit var navigationHelper: ImageLoader
    @Inject
    lateinit var userDetails: ProfileHelper
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var networkDetector: NetworkDetector
    @Inject
    lateinit var softKeyboardController: KeyboardController
    @Inject
    lateinit var presenter: ChallengeOverviewPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory

    // Built in onCreate. It is reset on every non-empty search and in hideError, so that page
    // numbering starts again from the beginning.
    private lateinit var mRecyclerViewPaginationHandler: EndlessScrollListener
    private lateinit var mAdapter: ChallengeAdapter
    // Stays null until onCreateOptionsMenu runs, which is why the search helpers below check for
    // null.
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_challenge_overview)
        // Injection must happen before anything below touches an injected field, such as
        // isFabAllowed or the presenters.
        ComponentFactory.createActivityComponent(this).inject(this)
        setSupportActionBar(toolbar)
        toolbar.setTitle(R.string.challenges)
        displayBackArrow(toolbar)
        val linearLayoutManager = GridLayoutManager(this@ChallengeOverviewActivity, 2)
        grid.setLayoutManager(linearLayoutManager)
        mAdapter = ChallengeAdapter(this)
        grid.setAdapter(mAdapter)

        mRecyclerViewPaginationHandler = EndlessScrollListener(grid, linearLayoutManager, 5)
        // The scroll listener asks for the next page number, and the request always uses the query
        // currently held by the presenter.
        mRecyclerViewPaginationHandler.setLoadListener(object : EndlessScrollListener.PageLoadListener {
            override fun onLoadPage(nextPage: Int) {
                presenter.loadMoreChallenges(presenter.searchQuery, nextPage)
            }
        })
        swipe_refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.view.hideError()
                // A non-empty query reloads page 1 of the search results. An empty query falls
                // back to presenter.showLoading, the same call onResume uses for the unfiltered
                // list.
                if (presenter.searchQuery.length != 0) {
                    presenter.loadMoreChallenges(presenter.searchQuery, 1)
                } else {
                    presenter.showLoading()
                }
            }
        })
        // The button is hidden only when the club has community disabled and the user also lacks
        // coaching features.
        if (!isFabAllowed()) {
            fab.setVisibility(View.GONE)
        }
        fab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                searchFabPresenter.onFabClicked()
            }
        })
        searchFabPresenter.setView(this)
        // The refresh listener and onSearchQueryChanged read presenter.view, so it must be
        // assigned before either can fire.
        presenter.view = this
        analyticsBus.track(ScreenAnalyticsEvent(ScreenEvent.CHALLENGE_OVERVIEW))
    }

    public override fun onResume() {
        super.onResume()
        presenter.showLoading()
        val action = ChallengeOverviewPresenter.ChallengeRefreshAction(presenter)
        // The subscription is stored on the presenter so onPause can unsubscribe it. Each onResume
        // creates a fresh one, matched by one unsubscribe in onPause.
        presenter.onSyncFinished = SyncBus.onSyncFinished(action)
        presenter.syncManager.startActivitySync()
        presenter.syncManager.startBodymetricSync()
    }

    public override fun onPause() {
        super.onPause()
        searchFabPresenter.release()
        // Clearing subscriptions drops in-flight page loads and join requests, so their results
        // never reach a paused screen.
        presenter.subscriptions.clear()
        presenter.onSyncFinished.unsubscribe()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_challenge_search, menu)
        searchMenuItem = menu.findItem(R.id.search)
        // The menu must contain an item with id search whose action view is a SearchView,
        // otherwise the cast or the non-null assertion throws.
        searchView = searchMenuItem!!.getActionView() as SearchView
        searchFabPresenter.setSearchView(searchView)
        return super.onCreateOptionsMenu(menu)
    }

    override fun finish() {
        super.finish()
        // Applying the exit animation right after finish lets the screen slide out to the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Expands the search view.
     */
    override fun expandSearchView() {
        searchMenuItem?.expandActionView()
    }

    /**
     * Collapses the search view.
     */
    override fun collapseSearchView() {
        searchMenuItem?.collapseActionView()
    }

    /**
     * Show the soft keyboard.
     */
    override fun showSoftKeyboard() {
        softKeyboardController.showKeyboard(getCurrentFocus())
    }

    /**
     * Hide the soft keyboard.
     */
    override fun hideSoftKeyboard() {
        // Uses the grid's window token, so hiding works even when no view currently has focus.
        softKeyboardController.hideKeyboard(grid.getWindowToken())
    }

    /**
     * Clears the focus of the search view.
     */
    override fun clearSearchFocus() {
        if (searchView != null) {
            searchView!!.clearFocus()
        }
    }

    // Returns 0 until the options menu has created the SearchView.
    override fun getSearchQueryLength(): Int {
        if (searchView != null) {
            return searchView!!.query.length
        } else {
            return 0
        }
    }

    override fun onSearchQueryChanged(query: String?) {
        // Cancels requests from the previous query first. For example, typing "ru" after "r" drops
        // any pending "r" results so they cannot overwrite the "ru" list.
        presenter.subscriptions.clear()
        presenter.searchQuery = query ?: ""

        if (presenter.searchQuery.length > 0) {
            // A new query discards the accumulated challenges and resets paging before asking for
            // page 1. An empty query instead reloads the default list.
            presenter.challenges.clear()
            mRecyclerViewPaginationHandler.reset()
            presenter.view.showLoading()
            presenter.loadMoreChallenges(presenter.searchQuery, 1)
        } else {
            presenter.showLoading()
        }
    }

    override fun showLoading() {
        loader.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loader.visibility = View.GONE
    }

    override fun showEmptyState() {
        // When the device is offline, the connection-error text replaces the "not found" message.
        var emptyStateMessage = R.string.challenges_not_found
        if (!networkDetector.isConnected()) {
            emptyStateMessage = R.string.api_get_connection_error
        }
        no_content.setImageAndStringRes(null, emptyStateMessage)
        no_content.setVisibility(View.VISIBLE)
        loader.visibility = View.GONE
        // The button is hidden here. showContent restores it only if isFabAllowed still passes.
        fab.visibility = View.GONE
    }

    override fun showContent() {
        no_content.setVisibility(View.GONE)
        if (isFabAllowed()) {
            fab.visibility = View.VISIBLE
        }
    }

    override fun hideEmptyState() {
        // Only stops the pull-to-refresh spinner.
        swipe_refresh.setRefreshing(false)
    }

    override fun showChallenges(challenges: List<Challenge>) {
        mAdapter.submitList(challenges)
        mAdapter.notifyDataSetChanged()
    }

    private fun isFabAllowed(): Boolean {
        // The check is equivalent to "community enabled or coaching features". For example,
        // community off with coaching on returns true, and both off returns false.
        if (!clubFeatures.isCommunityEnabled()) {
            if (!userDetails.hasCoachingFeatures()) {
                return false
            }
        }
        return true
    }

    override fun showMessage(message: String) {
        Snackbar.make(root, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onChallengeClicked(challenge: Challenge) {
        // The challenge is stored on Virtuagym before navigating, and the detail screen is then
        // opened by id only.
        Virtuagym.setInstance(challenge)
        navigator.openChallengeDetail(challenge.challengeId)
    }

    override fun onJoinRequested(challenge: Challenge) {
        val challengeId = challenge.challengeId

        // The second argument to requestChallenge is true. Success goes to ChallengeJoinedAction
        // and failure to ChallengeErrorAction. Because the subscription joins the presenter's set,
        // onPause or a new search query cancels a pending join.
        presenter.subscriptions.add(presenter.detailInteractor.requestChallenge(challengeId, true)
                .subscribe(ChallengeOverviewPresenter.ChallengeJoinedAction(presenter), ChallengeOverviewPresenter.ChallengeErrorAction(presenter)))
    }

    override fun showError(statusMessage: String) {
        dialogFactory.createMessageDialog(statusMessage).show()
    }

    override fun hideError() {
        // Resets pagination, so the next scroll to the end starts paging again from the beginning.
        mRecyclerViewPaginationHandler.reset()
    }

    companion object {

        /**
         * Builds a plain intent for this screen with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ChallengeOverviewActivity::class.java)
        }
    }
}
