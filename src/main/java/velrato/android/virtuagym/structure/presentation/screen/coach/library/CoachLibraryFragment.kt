/*
 * Fragment behind the coach library tab. It inflates its layout, injects a ClientLimitPresenter
 * and registers itself as that presenter's view; the presenter then calls back into showClients,
 * showLimitReached, showMaxClients and hideLoading, which show or hide the scroll view and the
 * locked-portal text. Each resume re-checks the client limit and refreshes the club workouts and
 * activities cards, and each pause clears the club workouts card's presenter subscriptions.
 * Entering the tab sets up the toolbar, clears the selected coach client and checks the limit
 * again.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import velrato.android.common.VelratoAppBase
import velrato.android.common.structure.extensions.hide
import velrato.android.common.structure.extensions.show
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore
import velrato.android.virtuagym.structure.presentation.screen.coach.home.library.presenter.ClientLimitPresenter
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem
import velrato.android.virtuagym.structure.presentation.widget.card.coach.tabtip.CoachTabTipCard
import kotlinx.android.synthetic.main.fragment_coach_home_library.*
import javax.inject.Inject

class CoachLibraryFragment : Fragment(), ClientLimitPresenter.ClientLimitView, BottomNavigationItem.NavigationItemListener {

    /**
     * Null until onViewCreated injects it, so any use before that throws.
     */
    @Inject
    lateinit var presenter: ClientLimitPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the toolbar set in onTabEntered take part in the options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_coach_home_library, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wiring the view here means presenter callbacks can reach widgets from the inflated
        // layout.
        ComponentFactory.createScreenComponent(activity).inject(this)
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the refresh in onResume, so the card re-subscribes each time the fragment
        // comes back.
        club_workouts_card.presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the visible state follows client limit changes made elsewhere.
        presenter.checkClientLimit()
        club_workouts_card.refresh()
        activities_card.refresh()
    }

    override fun showTabTip() {
        // Tapping learn more switches this tip off by storing false under its preference key.
        val listener = object : CoachTabTipCard.Listener {
            override fun learnMore() {
                // Read for its initialization check before the preference is written
                presenter.tabTipPrefsInteractor
                VelratoAppBase.prefs.setBoolean("coach.tab_tip_coach_library_enabled", false)
            }
        }
        val title = resources.getString(R.string.library_tooltip_title)
        val explanation = resources.getString(R.string.library_tab_tip_explanation)
        coach_tip_card.showCard(title, explanation, listener)
        coach_tip_card.setPointerPosition(1, 10)
    }

    override fun showClients() {
        scroll_view.show(200)
    }

    override fun showLimitReached() {
        scroll_view.hide(200)
    }

    override fun showMaxClients(maxClients: Int) {
        portal_locked_text.show(200)
        portal_locked_text.text = resources.getString(R.string.freemium_warning_max_clients_for_coaching, maxClients)
    }

    override fun hideLoading() {
        portal_locked_text.hide(200)
    }

    override fun onTabEntered() {
        val activity = activity
        if (activity != null) {
            // The cast requires the host to be an AppCompatActivity and throws otherwise.
            val appCompatActivity = activity as AppCompatActivity
            appCompatActivity.setSupportActionBar(toolbar)
            appCompatActivity.supportActionBar!!.setTitle(R.string.library)
        }
        // Read for its initialization check before the selection is cleared
        presenter.coachClients
        // Leaving any coach client selected would carry that selection into the library tab.
        CoachClientStore.clearSelectedCoachClient()
        // Checked on entry as well as on resume, since switching tabs may not resume the fragment.
        presenter.checkClientLimit()
    }

    override fun onTabTitleChanged(title: String?) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onTabShown() {}

    override fun onTabHidden() {}

    override fun onTabExited() {}

    override fun onTabLeft() {}
}
