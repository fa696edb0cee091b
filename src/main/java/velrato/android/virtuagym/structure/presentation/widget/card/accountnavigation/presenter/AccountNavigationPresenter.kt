/*
 * Drives an account navigation card through the AccountNavigationView interface.
 * updateMembershipButton turns the current membership tier into a button label, and
 * navigateToDefault closes the loading dialog and opens the professional profile editor.
 * CoachProfileAction and ErrorAction read view and navigator from this presenter and use
 * navigateToDefault as their fallback. The owner must inject the dependencies and assign view
 * before calling anything, because reading an unset lateinit property throws
 * UninitializedPropertyAccessException.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.accountnavigation.presenter

import velrato.android.common.AnalyticsTracker
import velrato.android.common.structure.data.network.NetworkDetector
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.model.club.ClubFeatures
import velrato.android.common.structure.domain.model.club.Membership
import velrato.android.common.structure.presentation.resources.ResourceProvider
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.interactor.CoachDetailInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class AccountNavigationPresenter {

    /**
     * Field-injected dependencies stay unset until injection runs on this instance.
     */
    @Inject
    lateinit var profileHelper: ProfileHelper
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var networkDetector: NetworkDetector
    @Inject
    lateinit var coachDetailInteractor: CoachDetailInteractor
    @Inject
    lateinit var coachMembershipInteractor: CoachMembershipInteractor
    @Inject
    lateinit var resourceRetriever: ResourceProvider
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    val subscriptions = CompositeSubscription()
    /**
     * Assigned by the owner; both action classes also reach the screen through this property.
     */
    lateinit var view: AccountNavigationPresenter.AccountNavigationView

    fun updateMembershipButton() {
        // While the config is not ready, this returns without touching the title, so the button
        // keeps its previous text.
        if (ClubFeatures.isConfigReady()) {
            var membershipString = ""
            // The tier comes from the static CoachMembershipInteractor call, not from the injected
            // coachMembershipInteractor. FREE gets an upgrade prompt, and paid tiers get the tier
            // name, a space, and the membership word; for example, if the strings are "Gold" and
            // "Membership", the label is "Gold Membership".
            when (CoachMembershipInteractor.getMembership().toTier()) {
                Membership.Tier.FREE -> {
                    membershipString = resourceRetriever.getString(R.string.upgrade_to_premium)
                }
                Membership.Tier.SILVER -> {
                    val tierName = resourceRetriever.getString(R.string.tier_silver)
                    membershipString = "$tierName ${resourceRetriever.getString(R.string.membership)}"
                }
                Membership.Tier.GOLD -> {
                    val tierName = resourceRetriever.getString(R.string.tier_gold)
                    membershipString = "$tierName ${resourceRetriever.getString(R.string.membership)}"
                }
                Membership.Tier.DIAMOND -> {
                    val tierName = resourceRetriever.getString(R.string.tier_diamond)
                    membershipString = "$tierName ${resourceRetriever.getString(R.string.membership)}"
                }
            }

            view.setMembershipButtonTitle(membershipString)
        }
    }

    /**
     * The dialog is hidden before navigating so that it does not stay over the editor.
     */
    fun navigateToDefault() {
        view.hideLoadingDialog()
        navigator.openProfessionalProfileEditor(null)
    }

    /**
     * Among these, the shown presenter and actions call setMembershipButtonTitle,
     * hideLoadingDialog and showServerError.
     */
    interface AccountNavigationView {
        fun showProfessionalProfileButton()

        fun showMembershipButton()

        fun setMembershipButtonTitle(title: String)

        fun showFaqButton()

        fun showFeedbackButton()

        fun showLoadingDialog()

        fun hideLoadingDialog()

        fun showNetworkError()

        fun showServerError()

        fun openFeedback()
    }
}
