/*
 * Builds an Android screen where a coach fills in a multi-step form to create a client, then saves
 * it. onCreate inflates the layout, injects the presenter, dialog factory and navigator, and wires
 * a StepperLayout to a pager adapter and listener. It then posts a prefill of the form from a
 * serializable intent extra. When the stepper completes, the listener checks the session, reads
 * the form views found by step index, builds a Member and starts a store insert chain held in the
 * presenter's subscriptions, which onDestroy unsubscribes.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.stepstone.stepper.StepperLayout
import velrato.android.common.VelratoAppBase
import velrato.android.common.structure.data.Language
import velrato.android.common.structure.data.contact.ContactRetriever
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.common.structure.data.RxUtils
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.KeyboardAdjuster
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.domain.model.coachclient.Member
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.AddCoachClientPresenter
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.DismissView
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.RequestRemoteMember
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.SaveClient
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.TrackAddedClient
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.form.BankAccountPresenter
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.form.CountryPresenter
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.AdvancedInfoFragment
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.EditCoachClientBasicInfoView
import javax.inject.Inject

/**
 * The presenter's view is set to this activity in onCreate, so every presenter.view call in this
 * class runs one of this activity's own overrides.
 */
class AddClientActivity : BaseActivity(), AddCoachClientPresenter.AddCoachClientView {

    /**
     * Injected fields are lateinit, so any access before the inject call in onCreate throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: AddCoachClientPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_client)

        KeyboardAdjuster.attach(this)

        // Injection must come before the presenter.view assignment and any other presenter use
        // below.
        ComponentFactory.createActivityComponent(this).inject(this)
        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        displayCancel(findViewById<BrandAwareToolbar>(R.id.toolbar))
        with(findViewById<BrandAwareToolbar>(R.id.toolbar)) {
            title = getString(R.string.coach_create_client)
        }

        // The adapter must be set before any call to findStep, which getClientView, getCountryView
        // and getBankAccountView rely on.
        findViewById<StepperLayout>(R.id.stepperLayout).setAdapter(AddClientPagerAdapter(supportFragmentManager, this))
        findViewById<StepperLayout>(R.id.stepperLayout).setListener(AddClientStepperListener())

        // This assignment must come before the posted prefill and any completion, because both
        // reach the form views through presenter.view.
        presenter.view = this

        // Here showLoading enables the complete button and gives it the accent colour, so the form
        // can be submitted straight away.
        showLoading()

        // Prefills the steps with the contact details from the intent once the layout is ready.
        findViewById<StepperLayout>(R.id.stepperLayout).post {
            // The extra is null when the screen is opened without contact details, and then
            // nothing is prefilled. The posted block runs after onCreate returns, and
            // getCountryView calls requireView, which throws IllegalStateException if the step 1
            // fragment has no view yet.
            val contactDetails = presenter.view.getProgressView()
            if (contactDetails != null) {
                // First and last name are copied as given. The other fields are set only when
                // non-null, so the form keeps its own values otherwise.
                with(presenter.view.getClientView()) {
                    firstName = contactDetails.firstName
                    lastName = contactDetails.lastName

                    if (contactDetails.joinDate != null) {
                        // The !! re-reads the property after the null check because Kotlin cannot
                        // smart-cast it.
                        setJoinDate(contactDetails.joinDate!!)
                    }
                    if (contactDetails.phoneNumber != null) {
                        phoneNumber = contactDetails.phoneNumber!!
                    }
                    if (contactDetails.email != null) {
                        email = contactDetails.email!!
                    }
                }
                // Street, zipcode and city go to the address form in step index 1. The street
                // extra field is not prefilled.
                with (presenter.view.getCountryView()) {
                    if (contactDetails.streetName != null) {
                        streetName = contactDetails.streetName!!
                    }
                    if (contactDetails.zipcode != null) {
                        zipcode = contactDetails.zipcode!!
                    }
                    if (contactDetails.city != null) {
                        city = contactDetails.city!!
                    }
                }
            }
        }
    }

    /**
     * The listener is inner so it can reach the activity's injected presenter.
     */
    inner class AddClientStepperListener : StepperLayout.StepperListener {

        override fun onCompleted(completeButton: android.view.View) {
            // showRetry only hides the soft keyboard here, before the session check.
            presenter.view.showRetry()

            // When the session is not connected, showEmpty shows the network-required dialog,
            // nothing is saved and the complete button stays enabled.
            if (presenter.sessionProvider.isConnected()) {
                // hideLoading disables and greys the complete button. While it stays disabled, a
                // second tap cannot start another insert.
                presenter.view.hideLoading()
                val clientView = presenter.view.getClientView()
                val countryView = presenter.view.getCountryView()
                val bankAccountView = presenter.view.getBankAccountView()

                // The birthday is formatted through the progress tracker with the hyphenated
                // pattern and the supported device locale. A null birthday gives a null birth date
                // on the Member.
                val birthday = clientView.birthday
                val birthDateFormatted = if (birthday != null) {
                    presenter.progressTracker.formatTimestampInLocale(
                        DateFormatter.DateFormatPattern._01_01_1970_HYPHENATED,
                        Timestamp.fromMillis(birthday.time),
                        Language.getSupportedDeviceLocale()
                    )
                } else {
                    null
                }

                // Every text field is trimmed, so input made only of spaces is sent as empty. The
                // club (the coach's primary club) comes from the stored preferences.
                val member = Member(
                    null,
                    null,
                    null,
                    VelratoAppBase.prefs.primaryClub,
                    0.0f,
                    0.0f,
                    null,
                    clientView.firstName.trim(),
                    clientView.lastName.trim(),
                    clientView.email.trim(),
                    null,
                    clientView.phoneNumber.trim(),
                    birthDateFormatted,
                    clientView.locale.language,
                    countryView.streetName.trim(),
                    countryView.streetExtra.trim(),
                    countryView.zipcode.trim(),
                    countryView.city.trim(),
                    countryView.getSelectedCountryCode().trim(),
                    clientView.gender,
                    bankAccountView.accountNumber.trim(),
                    bankAccountView.accountHolder.trim(),
                    bankAccountView.holderPlace.trim(),
                    bankAccountView.bicCode.trim(),
                    false,
                    null,
                    null,
                    null,
                    true,
                    true,
                    Timestamp.now()
                )

                // The save runs through the presenter's subscriptions, so unsubscribing in onDestroy
                // also cancels a save that is still in flight.
                presenter.subscriptions.add(RxUtils.applySchedulers(
                    CoachClientStore.insertCoachClient(member)
                        .map(SaveClient<Int, Any>(presenter, member))
                        .flatMap(RequestRemoteMember<Any, Any>(presenter, member) as rx.functions.Func1<Any, rx.Single<Any>>))
                    .subscribe(TrackAddedClient<Any>(presenter) as rx.functions.Action1<Any>, DismissView<Any>(presenter) as rx.functions.Action1<Throwable>)
                )
            } else {
                // This is the offline path, which leaves all form input in place so the user can
                // try again.
                presenter.view.showEmpty()
            }
        }
    }

    override fun onDestroy() {
        // The activity's own teardown runs first, then the presenter's subscriptions are dropped.
        super.onDestroy()
        // Closing the screen mid-save drops the pending chain, so the tracking and dismissal steps
        // may never run.
        presenter.subscriptions.unsubscribe()
    }

    /**
     * Back moves one step towards the start instead of leaving the screen. For example, on step 1
     * it calls showErrorCode(0), which shows step 0. Only on step 0 does it finish the activity.
     */
    override fun onBackPressed() {
        val currentTab = presenter.view.getTabIndex()
        if (currentTab > 0) {
            presenter.view.showErrorCode(currentTab - 1)
        } else {
            presenter.view.finish()
        }
    }

    /**
     * The nullable cast returns null when the extra is missing. An extra of another type throws
     * ClassCastException.
     */
    override fun getProgressView() = intent.getSerializableExtra("extra_contact_details") as ContactRetriever.ContactCallback?

    override fun getClientView(): EditCoachClientBasicInfoView {
        // Step 0 must be the basic-info step, or this cast throws.
        return findViewById<StepperLayout>(R.id.stepperLayout).adapter.findStep(0) as EditCoachClientBasicInfoView
    }

    override fun getCountryView(): CountryPresenter.CountryView {
        // The address form and the bank form both live in the step 1 AdvancedInfoFragment.
        // requireView throws if that fragment's view has not been created.
        val fragment = findViewById<StepperLayout>(R.id.stepperLayout).adapter.findStep(1) as AdvancedInfoFragment
        return fragment.requireView().findViewById<CoachClientAddressForm>(R.id.address_form)
    }

    override fun getBankAccountView(): BankAccountPresenter.BankAccountView {
        // This looks up the same fragment as getCountryView, but reads the bank form from it.
        val fragment = findViewById<StepperLayout>(R.id.stepperLayout).adapter.findStep(1) as AdvancedInfoFragment
        return fragment.requireView().findViewById<CoachClientBankForm>(R.id.bank_form)
    }

    /**
     * The position is zero-based and matches the indexes passed to findStep.
     */
    override fun getTabIndex() = findViewById<StepperLayout>(R.id.stepperLayout).currentStepPosition

    override fun showErrorCode(code: Int) {
        // The code is used as a step index, so this moves the stepper to that step.
        findViewById<StepperLayout>(R.id.stepperLayout).setCurrentStepPosition(code)
    }

    override fun showSuccess() {
        // This screen finishes without a transition before the client detail screen is opened with
        // the given flags.
        navigator.finishWithoutTransition()
        navigator.openCoachClientDetail(false, true)
    }

    override fun showLoading() {
        // Enabled, accent-coloured button. This is the opposite of hideLoading.
        findViewById<StepperLayout>(R.id.stepperLayout).setCompleteButtonEnabled(true)
        findViewById<StepperLayout>(R.id.stepperLayout).setCompleteButtonColor(
            ContextCompat.getColor(this, R.color.accent)
        )
    }

    override fun hideLoading() {
        findViewById<StepperLayout>(R.id.stepperLayout).setCompleteButtonEnabled(false)
        findViewById<StepperLayout>(R.id.stepperLayout).setCompleteButtonColor(
            ContextCompat.getColor(this, R.color.button_background_disabled)
        )
    }

    override fun showEmpty() {
        // The dialog text says the action requires a network connection.
        dialogFactory.createMessageDialog(resources.getString(R.string.error_action_requires_network)).show()
    }

    override fun showRetry() {
        // With no focused view there is no keyboard window to hide. The !! re-reads currentFocus
        // after the check.
        if (currentFocus != null) {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow((currentFocus)!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
