/*
 * Shows the user's coaches in a two-column grid and keeps their connected state up to date. A
 * click in CoachOverviewAdapter goes to the presenter, which calls back openCoachProfile; that
 * method builds shared-element transition options on Lollipop and later and passes them to the
 * Navigator. The presenter owns the loaded items, the connected coach ids and the subscriptions.
 * It draws through the view methods below once `presenter.view` is set. When the detail screen
 * returns, onActivityReenter updates the items in place, while pre-Lollipop devices reload in
 * onResume instead.
 */
package velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import velrato.android.common.structure.data.RxUtils
import velrato.android.common.structure.data.analytics.event.ScreenEvent
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.interactor.CoachOverviewItem
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.presenter.CoachOverviewPresenter
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_coaches_overview.*

class CoachOverviewActivity : BaseActivity(), CoachOverviewPresenter.CoachOverviewView {
    @Inject
    lateinit var presenter: CoachOverviewPresenter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analytics: ProfileHelper

    private lateinit var adapter: CoachOverviewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_coaches_overview)

        // Injection must run before any use of presenter, navigator or analytics below, since they
        // are lateinit and would throw if read first.
        ComponentFactory.createActivityComponent(this).inject(this)
        // Two columns per row.
        coach_list.layoutManager = GridLayoutManager(this, 2)
        adapter = CoachOverviewAdapter(object : CoachOverviewAdapter.OnCoachClickListener {
            override fun onCoachClicked(coachProfile: CoachProfile, pictureHolder: View) {
                presenter.openCoachProfile(coachProfile, pictureHolder)
            }
        })
        coach_list.adapter = adapter

        // Set up and display a toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.coach_overview)
        displayBackArrow(toolbar)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The same string resource is used again in openCoachProfile, so the toolbar pairs
            // with the detail screen's toolbar during the transition.
            toolbar.transitionName = resources.getString(R.string.toolbar_transition_name)
        }

        // The view must be attached before loadCoaches, because the presenter reports loading
        // state and results through it.
        presenter.view = this
        presenter.loadCoaches()
        presenter.analyticsTracker.track(ScreenAnalyticsEvent(ScreenEvent.COACH_OVERVIEW))
    }

    // Reads the connected coach ids returned from the detail screen so the list reflects
    // connections made or removed there.
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val connectedCoachIds = data
                    .getSerializableExtra("extra_connected_coach_ids") as ArrayList<Long>
            // With items already loaded, only the connected flags are recomputed and redrawn; with
            // none loaded, a full load runs instead.
            if (presenter.coachOverviewItems.isNotEmpty()) {
                presenter.connectedCoachIds = connectedCoachIds

                // Update the coaches list
                for (coachOverviewItem in presenter.coachOverviewItems) {
                    // For example, with returned ids [5, 9], the item with memberId 9 becomes
                    // connected and one with memberId 3 does not.
                    coachOverviewItem.isConnectedToUser = presenter.connectedCoachIds.contains(coachOverviewItem.coachProfile.memberId)
                }
                presenter.view.showCoaches(presenter.coachOverviewItems)
            } else {
                presenter.loadCoaches()
            }
        }

        super.onActivityReenter(resultCode, data)
    }

    override fun onResume() {
        super.onResume()

        // onActivityReenter exists only from API 21, so older devices reload the list on every
        // resume to pick up connection changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            presenter.loadCoaches()
        }
    }

    override fun onPause() {
        super.onPause()

        // Drops the presenter's pending subscriptions when the screen leaves the foreground, so
        // results stop arriving while paused.
        presenter.subscriptions.clear()
    }

    override fun finish() {
        super.finish()

        // Set after super.finish so this pair of animations replaces the default close transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showEmpty() {
        RxUtils.show(no_connection)
        coach_list.visibility = View.GONE
    }

    override fun showLoading() {
        loader.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loader.visibility = View.GONE
    }

    override fun showContent() {
        RxUtils.fadeOut(no_connection, 200)
        coach_list.visibility = View.VISIBLE
    }

    override fun hideContent() {
        // Only the alpha of the placeholder holder changes here; its visibility is left as it was.
        no_coaches_holder.alpha = 0f
    }

    override fun showPlaceholder(resId: Int) {
        no_coaches_icon.setImageDrawable(ContextCompat.getDrawable(this, resId))
        RxUtils.show(no_coaches_holder)
    }

    override fun showCoaches(coaches: List<CoachOverviewItem>) {
        adapter.items = coaches
        // Rebinds the whole grid, because the adapter gets no per-item change information.
        adapter.notifyDataSetChanged()
    }

    override fun openCoachProfile(coachProfile: CoachProfile, pictureHolder: View, myConnectedCoachIds: ArrayList<Long>) {
        // Stays null below Lollipop, so the navigator opens the detail screen without shared
        // elements.
        var options: ActivityOptionsCompat? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val statusBar = findViewById<View>(android.R.id.statusBarBackground)
            // Make a list of pairs of transition view + their transition view's string
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    Pair<View, String>(pictureHolder, ViewCompat.getTransitionName(pictureHolder)),
                    Pair<View, String>(toolbar, resources.getString(R.string.toolbar_transition_name)),
                    Pair<View, String>(statusBar, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME))
        }
        // The true flag and the connected ids are passed as given, so the detail screen can report
        // changes back to onActivityReenter.
        navigator.openCoachDetail(coachProfile, true, options, myConnectedCoachIds)
    }
}
