/*
 * Implements an account card that inflates a fixed layout, injects its presenter and dialog
 * helpers, and then reveals a subset of optional buttons held as ViewStubs, chosen by club feature
 * flags. The card is the presenter's display surface: init assigns itself to presenter.view and
 * then calls back through presenter.view to show buttons. Each show method for a button inflates
 * one stub, builds a two-line styled label and wires a click action through setupButton. The
 * professional profile action fetches coach details through the presenter's interactor, passing
 * the presenter to CoachProfileAction and ErrorAction as the result handlers.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.accountnavigation.view

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import velrato.android.common.structure.data.Language
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ActionEvent
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.model.club.ClubFeatures
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog.LoadingDialog
import velrato.android.common.ui.dialog2.OkDialog
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.virtuagym.structure.presentation.widget.card.accountnavigation.presenter.AccountNavigationPresenter
import velrato.android.virtuagym.structure.presentation.widget.card.accountnavigation.presenter.AccountNavigationPresenter.AccountNavigationView
import velrato.android.virtuagym.structure.presentation.widget.card.accountnavigation.presenter.CoachProfileAction
import velrato.android.virtuagym.structure.presentation.widget.card.accountnavigation.presenter.ErrorAction
import javax.inject.Inject

class AccountNavigationCard(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), AccountNavigationView {

    /**
     * Holds only the latest loading dialog so hideLoadingDialog can dismiss it; until
     * showLoadingDialog runs it stays null and hiding does nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    @Inject
    lateinit var presenter: AccountNavigationPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var externalActionHandler: ExternalIntentLauncher

    /**
     * Injection must run before any presenter access, or the lateinit fields throw; presenter.view
     * is set next because the show calls below go through it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_account_navigation_card, this, true)
        ComponentFactory.createViewComponent(this).inject(this)
        presenter.view = this

        // The two checks are independent, so the profile button can appear alongside either
        // membership plus FAQ or feedback alone; exactly one of FAQ and feedback is shown.
        if (ClubFeatures.isCoachFinderEnabled()) {
            presenter.view.showProfessionalProfileButton()
        }

        if (ClubFeatures.isConfigReady()) {
            // The membership button is inflated before presenter.updateMembershipButton(), so licenseTextView
            // already exists if a title arrives from that call.
            presenter.view.showMembershipButton()
            presenter.updateMembershipButton()

            presenter.view.showFaqButton()
        } else {
            presenter.view.showFeedbackButton()
        }
    }

    override fun showProfessionalProfileButton() {
        // A ViewStub inflates once and then leaves the hierarchy, so calling this method a second
        // time would find no stub and fail on the cast.
        val professionalProfileButtonStub = findViewById(R.id.professional_profile_button) as ViewStub
        val professionalProfileButtonView = professionalProfileButtonStub.inflate()
        val title = resources.getString(R.string.professional_profile)
        val description = resources.getString(R.string.professional_profile_subtitle)
        val titleSpannable = buildTitleSpannable(title, description)

        setupButton(professionalProfileButtonView, R.drawable.ic_professional_profile, titleSpannable, {
            // Connectivity is checked first; offline taps only show the network error dialog and
            // start no request.
            if (presenter.networkDetector.isConnected()) {
                presenter.view.showLoadingDialog()
                // The stored user id is converted to Long, and the subscription is kept in
                // presenter.subscriptions rather than in this view.
                val subscription = presenter.coachDetailInteractor.fetchCoachProfileDetail(ProfileHelper.getStoredUserId().toLong(), false)
                        .subscribe(
                                CoachProfileAction(presenter),
                                ErrorAction(presenter)
                        )
                presenter.subscriptions.add(subscription)
            } else {
                presenter.view.showNetworkError()
            }
        }, hasDivider = true)
    }

    /**
     * Set only by showMembershipButton; while null, setMembershipButtonTitle ignores incoming
     * titles.
     */
    private var licenseTextView: TextView? = null

    override fun showMembershipButton() {
        val membershipButtonStub = findViewById(R.id.membership_button) as ViewStub
        val membershipButtonView = membershipButtonStub.inflate()

        licenseTextView = membershipButtonView.findViewById(R.id.button_text) as TextView

        // A null title leaves the layout's default text until setMembershipButtonTitle supplies
        // one.
        setupButton(membershipButtonView, R.drawable.ic_upgrade_membership, null, {
            val clubMembership = CoachMembershipInteractor.getMembershipType()
            val androidTechnicalName = clubMembership.getAndroidTechnicalName()
            // The event carries the current membership's Android technical name and is tracked
            // before navigation starts.
            presenter.analyticsTracker.track(ActionAnalyticsEvent(ActionEvent.UPGRADE_PREMIUM_BUTTON_ACCOUNT, androidTechnicalName))

            presenter.navigator.openCoachMembership()
        }, hasDivider = true)
    }

    override fun setMembershipButtonTitle(title: String) {
        // Drops the title when the membership button was never inflated, as happens when the club
        // config is not ready.
        if (licenseTextView != null) {
            val description = resources.getString(R.string.manage_membership)
            val titleSpannable = buildTitleSpannable(title, description)
            licenseTextView?.setText(titleSpannable, TextView.BufferType.SPANNABLE)
        }
    }

    override fun showFaqButton() {
        val faqButtonStub = findViewById(R.id.faq_button) as ViewStub
        val faqButtonView = faqButtonStub.inflate()

        val title = resources.getString(R.string.faq)
        val description = resources.getString(R.string.faq_subtitle)
        val titleSpannable = buildTitleSpannable(title, description)

        setupButton(faqButtonView, R.drawable.ic_faq, titleSpannable, {
            // The FAQ URL is formatted with the supported device locale's language code, and the
            // page title reuses the FAQ string.
            presenter.navigator.openWebPage(presenter.navigator.activity.getString(R.string.faq_url, Language.getSupportedDeviceLocale().language), presenter.navigator.activity.getString(R.string.faq))
        }, hasDivider = false)
    }

    override fun showFeedbackButton() {
        val feedbackButtonStub = findViewById(R.id.feedback_button) as ViewStub
        val feedbackButtonView = feedbackButtonStub.inflate()

        val title = resources.getString(R.string.menu_give_feedback)
        val description = resources.getString(R.string.give_feedback_subtitle)
        val titleSpannable = buildTitleSpannable(title, description)

        setupButton(feedbackButtonView, R.drawable.ic_give_us_feedback, titleSpannable, {
            presenter.view.openFeedback()
        }, hasDivider = false)
    }

    override fun showLoadingDialog() {
        val loadingText = resources.getString(R.string.loading_profile)
        // A new dialog is created on every call and replaces the stored reference.
        loadingDialog = dialogFactory.createLoadingDialog(loadingText)
        loadingDialog?.show()
    }

    override fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun showNetworkError() {
        val message = resources.getString(R.string.error_action_requires_network)
        val dialog = dialogFactory.createMessageDialog(message)
        // Confirming only dismisses the message; no retry or other action follows.
        dialog.setListener(object : OkDialog.OkDialogListener {
            override fun onConfirmed(clickedDialog: Dialog) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun showServerError() {
        val dialog = dialogFactory.createMessageDialog(resources.getString(R.string.error_something_wrong_try_again))
        dialog.setListener(object : OkDialog.OkDialogListener {
            override fun onConfirmed(clickedDialog: Dialog) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Worked example: title "FAQ" and description "Help" give "FAQ\nHelp" (length 8); the title
     * style covers 0 to 3 and the body style covers 3 to 8, newline included.
     */
    private fun buildTitleSpannable(title: String, description: String): SpannableString {
        val titleSpan = TextAppearanceSpan(context, R.style.TextSubHeading)
        val descriptionSpan = TextAppearanceSpan(context, R.style.TextBody1_Light)

        val fullText = StringBuilder()
        fullText.append(title + "\n")
        fullText.append(description)

        val spannableString = SpannableString(fullText.toString())
        spannableString.setSpan(titleSpan, 0, title.length, 0)
        spannableString.setSpan(descriptionSpan, title.length, fullText.length, 0)

        return spannableString
    }

    /**
     * Expects the inflated view to contain account_button, button_icon, button_text and divider.
     * The whole account_button area takes the click; a null title keeps the existing text, and the
     * divider is hidden only when hasDivider is false.
     */
    private fun setupButton(buttonView: View, iconResId: Int, title: SpannableString?, action: () -> Unit, hasDivider: Boolean) {
        val buttonLayout = buttonView.findViewById(R.id.account_button) as View
        val buttonImage = buttonView.findViewById(R.id.button_icon) as ImageView
        val buttonText = buttonView.findViewById(R.id.button_text) as TextView
        val divider = buttonView.findViewById(R.id.divider) as View

        buttonLayout.setOnClickListener { action() }
        buttonImage.setImageDrawable(ContextCompat.getDrawable(context, iconResId))

        if (title != null) {
            buttonText.setText(title, TextView.BufferType.SPANNABLE)
        }

        if (!hasDivider) {
            divider.visibility = View.GONE
        }
    }

    /**
     * Reached from the feedback button through presenter.view; the subject text comes from the
     * coaching_app_feedback string.
     */
    override fun openFeedback() {
        externalActionHandler.sendFeedbackEmail(resources.getString(R.string.coaching_app_feedback))
    }

}
