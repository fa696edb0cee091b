/*
 * Drives the plan tab of the home screen. It inflates a layout holding four cards, lets a swipe
 * gesture start a settings sync through the injected presenter, and asks each card to refresh or
 * drop its subscriptions as the fragment resumes, pauses or has its tab entered. The presenter
 * must be injected in onCreate before onViewCreated gives it this view, and its syncing flag
 * decides whether resuming or entering the tab re-runs the refresh. The toolbar is set up 200 ms
 * after the view is created, through PlanTimerAction, and again whenever the tab is entered.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import velrato.android.common.VelratoAppBase
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ScreenEvent
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.common.structure.data.RxUtils
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.home.plan.presenter.PlanSyncPresenter
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.view.ChallengeCard
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.view.NutritionPlanCard
import rx.Observable
import java.util.concurrent.TimeUnit

class PlanFragment : Fragment(), PlanSyncPresenter.View, BottomNavigationItem.NavigationItemListener {

    /**
     * Set by the screen component injection in onCreate; the tab callbacks check isInitialized
     * before touching it.
     */
    lateinit var presenter: PlanSyncPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentFactory.createScreenComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_plan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh does not refresh the cards itself: PlanRefreshListener starts a settings
        // sync, and onUpdate is what turns the spinner off.
        requireView().findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(PlanRefreshListener(this))

        // A one-shot 200 ms timer on the schedulers chosen by RxUtils.applySchedulers; its only
        // effect is to call setupToolbar through PlanTimerAction and the companion.
        val timer = Observable.timer(200, TimeUnit.MILLISECONDS)

        RxUtils.applySchedulers(timer).subscribe(PlanTimerAction(this))
        // onResume and onTabEntered call back through presenter.view, so they rely on this
        // assignment having happened.
        presenter.view = this
    }

    /**
     * Makes the layout's toolbar the activity's support action bar and titles it with the plan
     * string. It does nothing while detached, and the host must be an AppCompatActivity or the
     * cast throws.
     */
    private fun setupToolbar() {
        if (activity != null) {
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(view?.findViewById<BrandAwareToolbar>(R.id.toolbar))
            val supportActionBar = activity.supportActionBar

            if (supportActionBar != null) {
                supportActionBar.setTitle(R.string.plan)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The refresh is skipped only when no sync is marked running and the preferences report a
        // deferred refresh. For example, syncing false and deferred true returns early; syncing
        // true refreshes the cards, runs onSynced and resubscribes whatever the preference says.
        if (!presenter.syncing) {
            if (VelratoAppBase.prefs.isRefreshDeferred()) {
                return
            }
        }

        presenter.view.onRefresh()
        presenter.onSynced()
        presenter.subscribeToSyncEvents()
    }

    override fun onRefresh() {
        requireView().findViewById<UpcomingActivitiesCard>(R.id.upcoming_activities_card).refresh()
        requireView().findViewById<NutritionPlanCard>(R.id.nutrition_plan_card).refresh()
        requireView().findViewById<CurrentWorkoutPlanCard>(R.id.current_workout_card).refresh()
        requireView().findViewById<ChallengeCard>(R.id.challenge_card).refresh()
    }

    override fun onPause() {
        // Clears the presenter's and each card's subscriptions and stops the spinner before the
        // base onPause; the next onResume resubscribes through the presenter and refreshes the
        // cards.
        presenter.subscriptions.clear()
        presenter.view.onUpdate()
        requireView().findViewById<UpcomingActivitiesCard>(R.id.upcoming_activities_card).clearSubscriptions()
        requireView().findViewById<NutritionPlanCard>(R.id.nutrition_plan_card).clearSubscriptions()
        requireView().findViewById<CurrentWorkoutPlanCard>(R.id.current_workout_card).clearSubscriptions()
        requireView().findViewById<ChallengeCard>(R.id.challenge_card).clearSubscriptions()

        super.onPause()
    }

    override fun onUpdate() {
        val swipeRefreshLayout = requireView().findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh)
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onTabEntered() {
        if (this::presenter.isInitialized) {
            setupToolbar()

            // When no sync is marked running, this does the same refresh, onSynced and resubscribe
            // steps as onResume. Setting syncing to true afterwards means a second onTabEntered
            // skips them, and a later onResume refreshes without consulting the deferred
            // preference.
            if (!presenter.syncing) {
                presenter.view.onRefresh()
                presenter.onSynced()
                presenter.subscribeToSyncEvents()
            }

            presenter.analyticsBus.track(ScreenAnalyticsEvent(ScreenEvent.PLAN))
            presenter.syncing = true
        }
    }

    override fun onTabExited() {
        // Resets the scroll to the top on leaving the tab; the null-safe lookup skips this when
        // the view does not exist.
        if (view?.findViewById<NestedScrollView>(R.id.scrollview) != null) {
            requireView().findViewById<NestedScrollView>(R.id.scrollview).scrollTo(0, 0)
        }
    }

    override fun onTabShown() {

    }

    override fun onTabHidden() {

    }

    override fun onTabLeft() {

    }

    override fun onTabTitleChanged(title: String) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Called by PlanTimerAction once the 200 ms timer fires; living in the companion lets it
         * reach the private setupToolbar.
         */
        internal fun onTimerElapsed(fragment: PlanFragment) {
            fragment.setupToolbar()
        }
    }
}
