/*
 * Runs the workout browser screen and serves as the view for WorkoutBrowserPresenter, hosting an
 * overview fragment and a search-result fragment in two containers. Toolbar taps, search-bar text,
 * the search button and the add menu item are passed to the presenter. The presenter then calls
 * back into the view methods here to add fragments, animate the containers, toggle the add item
 * and show upgrade dialogs. The presenter's searchRequest, the browser mode and the two fragment
 * references are the shared state. The presenter is injected in onCreate before it is used,
 * event-bus subscriptions live from onResume to onPause, and back or finish go to
 * presenter.clearFilters, so only showOverview actually closes the screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator

import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ScreenEvent
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.data.r.WorkoutFilter
import velrato.android.common.structure.domain.color.ActivityCounter
import velrato.android.common.structure.extensions.applySchedulers
import velrato.android.common.structure.extensions.hide
import velrato.android.common.structure.extensions.show
import velrato.android.common.structure.extensions.subscribe
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.editor.KeyboardController
import velrato.android.common.structure.presentation.widget.search.SearchBar
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog2.OkCancelDialog as OkCancelBaseDialog
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.BrowserMode
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter.WorkoutBrowserPresenter
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutListEvents
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter.CheckWorkoutCountAction
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter.CompactItemClickAction
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter.FilterAction
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter.GoalSearchAction
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter.LimitSetter
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter.ResetSearchAction
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter.ShowEmptyStateAction
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter.WorkoutItemClickAction
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.overview.view.WorkoutOverviewFragment
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.view.WorkoutSearchResultFragment
import javax.inject.Inject
import rx.functions.Action1
import velrato.android.common.structure.domain.model.plandefinition.Goal
import velrato.android.common.structure.presentation.listitem.workout.WorkoutListItem
import velrato.android.virtuagym.structure.presentation.adapter.workout.item.NamedTile
import kotlinx.android.synthetic.main.activity_workout.*

class WorkoutActivity : BaseActivity(), WorkoutBrowserPresenter.WorkoutBrowserView {

    companion object {
        /**
         * Stores the date as epoch millis under the key getSelectedDate reads back; without the
         * extra, getSelectedDate falls back to the current time.
         */
        fun newIntent(context: Context, planForDate: Timestamp): Intent {
            val intent = Intent(context, WorkoutActivity::class.java)
            intent.putExtra("extra_selected_date", planForDate.millis)
            return intent
        }
    }

    // Set by the component injection in onCreate; no lateinit field here may be read before that
    // call.
    @Inject
    lateinit var presenter: WorkoutBrowserPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var settings: ActivityCounter

    // Used only by showEmptyState, to hide the soft keyboard opened for the search bar.
    @Inject
    lateinit var keyboardController: KeyboardController

    // Null until the first setSearchRequest call creates it; callers reach it through
    // getSearchResultView and use ?.let, so they do nothing while it is null.
    private var searchResultFragment: WorkoutSearchResultFragment? = null
    // Created at most once, by showError.
    private var overviewFragment: WorkoutOverviewFragment? = null
    // Read by onPrepareOptionsMenu; showFilteredResults and hideFilteredResults change it and then
    // invalidate the menu so the new value takes effect.
    private var addItemVisible: Boolean = false
    // Starts in OVERVIEW and changes only through setBrowserMode; the toolbar and search-button
    // listeners branch on it.
    private var viewState: BrowserMode = BrowserMode.OVERVIEW

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout)
        // Must run before presenter.view is assigned and before any presenter call below, since
        // every injected field is lateinit.
        ComponentFactory.createActivityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        supportActionBar?.setTitle(R.string.workouts)

        // wire up onClick events
        setUpListeners()

        // attach to presenter
        presenter.view = this

        // presenter.view is this activity by now, so the next call reaches this class's showError,
        // which adds the overview fragment on first use.
        presenter.updateFilterVisibility()
        presenter.view.showError()

        // Track that this screen is opened
        presenter.analyticsBus.track(ScreenAnalyticsEvent(ScreenEvent.WORKOUT_OVERVIEW))
    }

    private fun setUpListeners() {
        toolbar.setOnClickListener {
            // A toolbar tap scrolls whichever list is in front to the top: the overview list in
            // OVERVIEW mode, the search results in any other mode.
            if(presenter.view.getBrowserMode() == BrowserMode.OVERVIEW) {
                presenter.view.getCompactView()?.let { it.presenter.view.scrollListToTop() }
            } else {
                presenter.view.getSearchResultView()?.let { it.presenter.view.scrollResultsToTop() }
            }
        }

        search_bar.onQueryTextChangedListener = object : SearchBar.OnQueryTextChangedListener {
            override fun onQueryTextChanged(newQuery: String) {
                // Only a real change counts, so a repeated query does not reload. Marking the
                // request non-default and pushing it to the result fragment refilters the results
                // in place.
                if(presenter.searchRequest.searchQuery != newQuery) {
                    presenter.searchRequest.isDefault = false
                    presenter.searchRequest.searchQuery = newQuery
                    presenter.view.getSearchResultView()?.applyWorkoutFilter(presenter.searchRequest)
                }
            }
        }

        fab_search.setOnClickListener {
            // showLoading opens the search bar. From OVERVIEW the request is reset to a fresh
            // WorkoutFilter, while in other modes the current filter is kept before the presenter
            // reloads the results.
            presenter.view.showLoading()
            // Load default filter when already in overview mode
            if(presenter.view.getBrowserMode() == BrowserMode.OVERVIEW) {
                presenter.searchRequest = WorkoutFilter()
            }
            presenter.updateSearchResults()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The add item is inflated in every case; onPrepareOptionsMenu then hides or shows it.
        menuInflater.inflate(R.menu.menu_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // If the menu is null or has no add item, the visibility step is skipped.
        menu?.findItem(R.id.add)?.isVisible = addItemVisible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The add item is consumed here and the presenter decides, from the workout count, what
        // follows.
        if (item?.itemId == R.id.add) {
            presenter.checkWorkoutCount()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Each resume wraps the presenter in one action per list event and registers it. The casts
        // narrow each generic action to the item type that event delivers.
        presenter.subscriptions.add(WorkoutListEvents.subscribeCreatedByMeShowAllClick(ResetSearchAction<Any>(presenter)))
        presenter.subscriptions.add(WorkoutListEvents.subscribeGoalTitleClick(GoalSearchAction<Any>(presenter) as Action1<Goal>))
        presenter.subscriptions.add(WorkoutListEvents.subscribeSearchResultsLoaded(FilterAction<Any>(presenter)))
        presenter.subscriptions.add(WorkoutListEvents.subscribeWorkoutListItemClick(WorkoutItemClickAction<Any>(presenter) as Action1<WorkoutListItem>))
        presenter.subscriptions.add(WorkoutListEvents.subscribeCompactItemClick(CompactItemClickAction<Any>(presenter) as Action1<NamedTile>))
        presenter.subscriptions.add(WorkoutListEvents.subscribeCreateWorkoutClick(CheckWorkoutCountAction<Any>(presenter) as Action1<WorkoutListItem>))
        presenter.subscriptions.add(WorkoutListEvents.subscribeWorkoutListScrolled(ShowEmptyStateAction<Any>(presenter)))
        // The workout count is fetched on the schedulers that applySchedulers sets, and its result
        // goes to LimitSetter. Because the subscription joins the same set, onPause cancels it
        // too.
        presenter.subscriptions.add(presenter.workoutInteractor.countWorkouts()
                .applySchedulers()
                .subscribe { LimitSetter(presenter).invoke(it) })
    }

    override fun onPause() {
        super.onPause()
        // This clears every subscription on the presenter, including the workout count, which
        // onResume adds again. Bus subscriptions are rebuilt on each resume, so they never stack
        // up.
        presenter.subscriptions.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10 with data is handled. The returned filter becomes the presenter's
        // request and, if the result fragment exists, is applied to it straight away.
        if (requestCode == 10 && data != null) {
            val filter = data.getSerializableExtra("extra_workout_filter") as WorkoutFilter
            presenter.searchRequest = filter
            presenter.view.getSearchResultView()?.applyWorkoutFilter(filter)
        }
    }

    override fun onBackPressed() {
        // Back does not close the screen here; the presenter clears filters and decides what
        // happens next.
        presenter.clearFilters()
    }

    override fun finish() {
        // Overridden so every finish call also goes through the presenter; showOverview calls
        // super.finish to really close.
        presenter.clearFilters()
    }

    override fun showOverview() {
        // Closes through the superclass to skip the override above, then plays the
        // slide-out-to-right transition.
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showLoading() {
        search_bar.isOpen = true
    }

    override fun showEmptyState() {
        keyboardController.hideKeyboard(search_bar.windowToken)
    }

    override fun showFilteredResults() {
        addItemVisible = true
        invalidateOptionsMenu()
    }

    override fun hideFilteredResults() {
        addItemVisible = false
        invalidateOptionsMenu()
    }

    override fun showError() {
        // Adds the overview fragment only on the first call. commitAllowingStateLoss lets the add
        // go through even after the state has been saved, at the risk that it is lost on restore.
        if (overviewFragment == null) {
            overviewFragment = WorkoutOverviewFragment()
            supportFragmentManager
                    .beginTransaction()
                    .add(overview_fragments_holder.id, overviewFragment!!)
                    .commitAllowingStateLoss()
        }
    }

    override fun scrollToTop() {
        // Cancels any running slide-out first, so the container is not hidden by that animation's
        // end callback after it is shown here.
        search_result_fragments_holder.clearAnimation()
        search_result_fragments_holder.show()
        val animation = AnimationUtils.loadAnimation(this, R.anim.search_result_workout_animate_in)
        // The decelerate factor of 2 makes the slide-in slow down sharply toward its end.
        animation.interpolator = DecelerateInterpolator(2.0f)
        search_result_fragments_holder.animation = animation
    }

    override fun hideFilterButtons() {
        // The container stays visible while the slide-out plays and is hidden only in
        // onAnimationEnd.
        search_result_fragments_holder.clearAnimation()
        val animation = AnimationUtils.loadAnimation(this, R.anim.search_result_workout_animate_out)
        animation.interpolator = AccelerateInterpolator(2.0f)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                search_result_fragments_holder.hide()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        search_result_fragments_holder.animation = animation
    }

    override fun showFilterButtons() {
        // Fades the overview in from 0 to 1 alpha after a 200 ms delay, over 400 ms.
        fadeView(overview_fragments_holder, 0f, 1f, 200, 400)
    }

    override fun clearSearchResults() {
        // Fades the overview out at once, over 300 ms. fillAfter keeps alpha at 0, but the view
        // stays laid out.
        fadeView(overview_fragments_holder, 1f, 0f, 0, 300)
    }

    override fun getSearchResultView(): WorkoutSearchResultFragment? {
        return searchResultFragment
    }

    override fun getCompactView(): WorkoutOverviewFragment? {
        return overviewFragment
    }

    override fun showWorkoutLimitReached() {
        // On OK the dialog closes and the create-plan flow opens, while cancel only closes the
        // dialog.
        val dialog = dialogFactory
                .createCancelableDialogRes(R.string.become_pro_become_pro, R.string.workout_only_one_non_pro)

        dialog.setListener(object : OkCancelBaseDialog.OkCancelListener {
            override fun onOkClicked(dialog: Dialog) {
                dialog.dismiss()
                presenter.openCreatePlan()
            }

            override fun onCancelClicked(dialog: Dialog) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun showProRequired() {
        val text = resources.getString(R.string.become_pro_to_proceed)
        // Same flow as showWorkoutLimitReached, but the message text is resolved up front and the
        // OK button carries the learn-more label.
        val dialog = dialogFactory
                .createCountedCancelableDialog(R.string.become_pro_become_pro, text, R.string.learn_more)
        dialog.setListener(object : OkCancelBaseDialog.OkCancelListener {
            override fun onOkClicked(dialog: Dialog) {
                dialog.dismiss()
                presenter.openCreatePlan()
            }

            override fun onCancelClicked(dialog: Dialog) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun getSelectedDate(): Long {
        // Falls back to the current time when the intent was not built by newIntent.
        return intent.getLongExtra("extra_selected_date", System.currentTimeMillis())
    }

    override fun getBrowserMode(): BrowserMode {
        return viewState
    }

    override fun setBrowserMode(viewState: BrowserMode) {
        this.viewState = viewState
    }

    override fun setSearchRequest(workoutFilter: WorkoutFilter) {
        // The first call creates the result fragment with this filter as its argument and adds it.
        // Later calls ignore workoutFilter and only show the container again, so new filters reach
        // the fragment through applyWorkoutFilter instead.
        if (searchResultFragment == null) {
            val bundle = Bundle()
            bundle.putSerializable("extra_workout_filter", workoutFilter)
            searchResultFragment = WorkoutSearchResultFragment()
            searchResultFragment?.arguments = bundle

            supportFragmentManager
                    .beginTransaction()
                    .add(search_result_fragments_holder.id, searchResultFragment!!)
                    .commitAllowingStateLoss()
        } else {
            search_result_fragments_holder.show(200)
        }
    }

    // Clearing first stops a fade that is still running from fighting the new one; fillAfter keeps
    // the final alpha once the fade ends, and startOffset delays its start.
    private fun fadeView(view: View, fromAlpha: Float, toAlpha: Float, startOffset: Long, duration: Long) {
        view.clearAnimation()
        val animation = AlphaAnimation(fromAlpha, toAlpha)
        animation.duration = duration
        animation.startOffset = startOffset
        animation.fillAfter = true
        view.animation = animation
    }
}
