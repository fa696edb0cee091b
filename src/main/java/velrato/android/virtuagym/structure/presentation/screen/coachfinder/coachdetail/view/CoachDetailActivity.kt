/*
 * Hosts the coach detail screen. It reads the coach id, profile, offline flag and connected coach
 * ids from its launching intent, and acts as the view for CoachDetailPresenter. onCreate postpones
 * the enter transition, injects dependencies, sets up the toolbar and transitions, wires the
 * presenter and shows any profile passed in; a one-shot pre-draw listener then starts the
 * transition. onResume refreshes the cards, subscribes to connected-coach updates on
 * CoachDetailBus and supplies or loads the profile. onPause clears the card and presenter
 * subscriptions. Back navigation either plays a slide animation or returns the connected coach ids
 * as the result.
 */
package velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.transition.TransitionSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import velrato.shared.ui.views.R.id as ViewIds
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ScreenEvent
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile
import velrato.android.common.structure.extensions.fadeIn
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailPresenter
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.ConnectedCoachesHandler
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailPresenter.CoachDetailView
import velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.view.CoachBioCard
import velrato.android.virtuagym.structure.presentation.widget.card.coach.contactinfo.view.CoachContactInfoCard
import velrato.android.virtuagym.structure.presentation.widget.card.coach.profileheader.view.CoachProfileHeaderCard
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.view.ConnectDisconnectWithCoachCard
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.products.view.CoachProductsCard
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.skills.view.CoachSkillsCard
import velrato.android.virtuagym.structure.presentation.widget.fab.BrandAwareFab
import javax.inject.Inject

class CoachDetailActivity : BaseActivity(), CoachDetailView {
    @Inject
    internal lateinit var uiHelper: DialogFactory
    @Inject
    internal lateinit var presenter: CoachDetailPresenter
    @Inject
    internal lateinit var userDetails: ProfileHelper
    @Inject
    internal lateinit var navigator: Navigator

    /**
     * Removes itself before starting the postponed transition, so later frames don't start it
     * again. Returning true lets that first frame draw.
     */
    private inner class DecorPreDrawListener(private val decor: View) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            decor.viewTreeObserver.removeOnPreDrawListener(this)

            supportStartPostponedEnterTransition()

            return true
        }
    }

    /**
     * Returns 0 when the launching intent has no EXTRA_COACH_ID.
     */
    override fun getCoachId(): Long {
        return intent.getLongExtra(EXTRA_COACH_ID, 0)
    }

    /**
     * A missing extra yields null, because the cast target is nullable.
     */
    override fun getCoach(): CoachProfile? =
        intent.getSerializableExtra(EXTRA_COACH_PROFILE) as CoachProfile?

    override fun isOffline(): Boolean =
        intent.getBooleanExtra(EXTRA_RELOAD_COACH_PROFILE, false)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful connect-to-coach result replaces the presenter's profile. If the
        // result intent lacks the extra, null is stored.
        if (requestCode == REQUEST_CONNECT_TO_COACH && resultCode == Activity.RESULT_OK) {
            val coachProfile = data?.getSerializableExtra(EXTRA_COACH_PROFILE) as CoachProfile?
            presenter.coachProfile = coachProfile
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_detail)
        // Must stay paired with DecorPreDrawListener, which resumes the transition; without it,
        // the postponed enter transition would never start.
        supportPostponeEnterTransition()
        // Injection has to come before the presenter, userDetails and navigator fields are touched
        // below.
        ComponentFactory.createActivityComponent(this).inject(this)

        val toolbar = findViewById<BrandAwareToolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(findViewById<BrandAwareToolbar>(ViewIds.toolbar))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Naming the toolbar lets it take part as a shared element in the window transitions.
            findViewById<BrandAwareToolbar>(ViewIds.toolbar).transitionName = resources.getString(R.string.toolbar_transition_name)
        }

        // Inflate and set up transitions when using Android L+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val coachProfile = getCoach()
            if (coachProfile != null) {
                // The picture's transition name is the coach's member id as text, so 42 gives
                // "42". Shared-element matching needs the same name on the launching screen's
                // view.
                val pictureTransitionName = coachProfile.memberId.toString()
                findViewById<CoachProfileHeaderCard>(ViewIds.coach_profile_header_card).setPictureTransitionName(pictureTransitionName)
            }

            val sharedElementsTransition = TransitionSet()
            val elementsTransition = TransitionInflater.from(this).inflateTransition(R.transition.shared_elements_arc_transition)
            // Excluding the navigation bar background keeps it out of the animated targets.
            elementsTransition.excludeTarget(android.R.id.navigationBarBackground, true)
            sharedElementsTransition.addTransition(elementsTransition)
            // A single 300 ms set, decelerating with factor 2, serves as exit, enter and
            // shared-element enter transition.
            sharedElementsTransition.duration = 300
            sharedElementsTransition.interpolator = DecelerateInterpolator(2f)

            window.exitTransition = sharedElementsTransition
            window.enterTransition = sharedElementsTransition
            window.sharedElementEnterTransition = sharedElementsTransition
        }

        presenter.view = this
        presenter.myConnectedCoachIds = getConnectedCoachIds()

        // Set correct toolbar title
        val errorMessage: String
        if (presenter.userDetails.hasCoachingFeatures()) {
            errorMessage = presenter.preferences.getString(R.string.professional_profile)
        } else {
            errorMessage = presenter.preferences.getString(R.string.coach_profile)
        }
        // showErrorMessage only sets the action bar title, so the string chosen above becomes the
        // screen title.
        presenter.view.showErrorMessage(errorMessage)

        // Seeding the presenter with the intent's profile lets the header show at once, and lets
        // onResume reuse it instead of loading.
        presenter.coachProfile = presenter.view.coach
        if (presenter.coachProfile != null) {
            presenter.view.showCoachProfileWithConnections(presenter.coachProfile!!, presenter.myConnectedCoachIds) // Show coach profile from intent
        }

        if (!presenter.userDetails.hasCoachingFeatures()) {
            // Tracked only for users without coaching features, with the coach id as text; that is
            // "0" if the id extra is missing.
            presenter.tracker.track(ScreenAnalyticsEvent(ScreenEvent.COACH_DETAIL, presenter.view.getCoachId().toString()))
        }

        // Start the postponed (shared element) enter transition as soon as the decor view is ready to be drawn
        val decor = window.decorView
        decor.viewTreeObserver.addOnPreDrawListener(DecorPreDrawListener(decor))
    }

    override fun onPause() {
        super.onPause()

        // Stop the subscriptions of the cards and of the presenter
        findViewById<CoachProfileHeaderCard>(ViewIds.coach_profile_header_card).presenter.subscriptions.clear()
        findViewById<CoachBioCard>(ViewIds.coach_bio_card).presenter.subscriptions.clear()
        findViewById<CoachSkillsCard>(ViewIds.coach_skills_card).presenter.subscriptions.clear()
        findViewById<CoachProductsCard>(ViewIds.coach_products_card).presenter.subscriptions.clear()
        findViewById<ConnectDisconnectWithCoachCard>(ViewIds.connect_disconnect_with_coach_card).presenter.subscriptions.clear()
        // The bus subscription added in onResume lives in this same collection, so clearing it
        // here stops repeated resumes from stacking listeners.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Refresh all cards
        findViewById<CoachProfileHeaderCard>(ViewIds.coach_profile_header_card).refresh()
        findViewById<CoachBioCard>(ViewIds.coach_bio_card).refresh()
        findViewById<CoachSkillsCard>(ViewIds.coach_skills_card).refresh()
        findViewById<CoachProductsCard>(ViewIds.coach_products_card).refresh()
        findViewById<CoachContactInfoCard>(ViewIds.coach_contact_info_card).refresh()
        findViewById<ConnectDisconnectWithCoachCard>(ViewIds.connect_disconnect_with_coach_card).refresh()

        // Listen for connected coach updates on the bus
        presenter.subscriptions.add(CoachDetailBus.subscribeToConnectedCoaches(ConnectedCoachesHandler<Any>(presenter)))

        // Trigger loading of the coach profile
        if (presenter.coachProfile != null) {
            // The presenter's profile comes first. It may have been replaced by onActivityResult,
            // which Android delivers before onResume.
            presenter.onCoachProfileReceived((presenter.coachProfile)!!)
        } else if (presenter.view.coach != null) {
            // onCreate already copied the intent profile into the presenter. This branch therefore
            // runs only if the presenter's profile was set to null afterwards, for example by a
            // connect result without a profile.
            presenter.onCoachProfileReceived(presenter.view.coach!!)
        } else {
            // With no profile in the presenter or the intent, the presenter fetches the details
            // itself.
            presenter.loadCoachDetails()
        }
    }

    override fun onBackPressed() {
        // Users with coaching features get a plain back with a slide animation and no result.
        // Everyone else hands back the connected coach ids and finishes with the reverse
        // transition.
        if (userDetails.hasCoachingFeatures()) {
            super.onBackPressed()
            // Must follow super.onBackPressed, which finishes the activity, so the slide replaces
            // the default exit animation.
            overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
        } else {
            val intent = Intent()
            intent.putExtra(EXTRA_CONNECTED_COACH_IDS, presenter.myConnectedCoachIds)
            // The result is set before supportFinishAfterTransition, so the caller receives it
            // when the activity finishes.
            presenter.view.returnResult(intent)
            supportFinishAfterTransition()
        }
    }

    override fun displayBackArrow(toolbar: Toolbar?) {
        super.displayBackArrow(toolbar)
        if (toolbar != null) {
            // Routing the arrow through onBackPressed gives it the same result and animation as
            // the system back key.
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun showUpgradeButton() {
        findViewById<BrandAwareFab>(ViewIds.fab_button).visibility = View.VISIBLE
        // The click passes whatever profile the presenter holds at that moment, which may be null.
        findViewById<BrandAwareFab>(ViewIds.fab_button).setOnClickListener { presenter.view.showCoachProfile(presenter.coachProfile) }
        // Scales to 1 after a 200 ms delay with an overshoot, so the button only visibly pops in
        // if it starts scaled down.
        findViewById<BrandAwareFab>(ViewIds.fab_button).animate().setStartDelay(200).setInterpolator(OvershootInterpolator(2f)).scaleX(1f).scaleY(1f).setDuration(200)
    }

    /**
     * Display the coach profile and the connected coaches in the profile header card.
     *
     * @param coachProfile        Profile object holding the coach's details
     * @param myConnectedCoachIds List of Member ID's identifying the coaches the user is currently connected to
     */
    override fun showCoachProfileWithConnections(coachProfile: CoachProfile, myConnectedCoachIds: ArrayList<Long>) {
        val statefulHeader = findViewById<CoachProfileHeaderCard>(ViewIds.coach_profile_header_card)
        // This local presenter is the header card's own presenter and shadows the activity's
        // field. The data goes into it before updateView redraws the card.
        val presenter = statefulHeader.presenter
        presenter.coachProfile = coachProfile
        presenter.connectedCoachIds = myConnectedCoachIds
        presenter.updateView()
    }

    /**
     * Show the loader
     */
    public override fun showLoading() {
        findViewById<BrandAwareLoader>(ViewIds.loader).visibility = View.VISIBLE
    }

    /**
     * Hide the loader
     */
    public override fun hideLoading() {
        findViewById<BrandAwareLoader>(ViewIds.loader).visibility = View.GONE
    }

    override fun showContent() {
        findViewById<LinearLayout>(ViewIds.cards_holder).visibility = View.VISIBLE
        findViewById<LinearLayout>(ViewIds.cards_holder).fadeIn()
    }

    /**
     * Hide the no-connection banner
     */
    override fun showHeader() {
        findViewById<TextView>(ViewIds.no_connection).visibility = View.GONE
    }

    override fun showError() {
        // Shows the no-connection banner, which showHeader hides again.
        findViewById<TextView>(ViewIds.no_connection).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.no_connection).fadeIn()
    }

    override fun showErrorMessage(title: String) {
        supportActionBar?.title = title
    }

    override fun showCoachProfile(coachProfile: CoachProfile?) {
        navigator.openProfessionalProfileEditor(coachProfile)
    }

    override fun getConnectedCoachIds(): ArrayList<Long> {
        // The cast target is non-null, so the launching intent must carry this extra or onCreate
        // throws when it stores the ids on the presenter.
        return intent.getSerializableExtra(EXTRA_CONNECTED_COACH_IDS) as ArrayList<Long>
    }

    override fun returnResult(intent: Intent) {
        // Only sets the result. Finishing is left to the caller, as onBackPressed does.
        setResult(Activity.RESULT_OK, intent)
    }

    companion object {
        const val EXTRA_COACH_ID = "extra_coach_id"
        const val EXTRA_COACH_PROFILE = "extra_coach_profile"
        /**
         * isOffline reports this boolean, defaulting to false.
         */
        const val EXTRA_RELOAD_COACH_PROFILE = "extra_reload_coach_profile"
        /**
         * onActivityResult checks this request code before taking a returned profile.
         */
        const val REQUEST_CONNECT_TO_COACH = 15
        const val EXTRA_CONNECTED_COACH_IDS = "extra_connected_coach_ids"
    }
}
