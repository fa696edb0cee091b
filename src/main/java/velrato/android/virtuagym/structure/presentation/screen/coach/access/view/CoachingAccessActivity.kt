/*
 * Runs the coach entry screen, which shows a background image carousel with login and register
 * buttons that expand in place into an email and password form. A single ScreenState value decides
 * what each tap does. The first tap on login or register animates the constraint layout into that
 * form and freezes the carousel. A second tap on the same button submits through the presenter.
 * Cancel or back restores the layout saved at the end of onCreate. The presenter drives
 * validation, loading, errors and navigation by calling back into the view methods here, and its
 * sync listeners are registered only while the activity is resumed.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.color.ActivityCounter
import velrato.android.common.structure.domain.sync.SyncBus
import velrato.android.common.structure.extensions.fadeIn
import velrato.android.common.structure.data.RxUtils
import velrato.android.common.structure.extensions.focusAndShowKeyboard
import velrato.android.common.structure.extensions.hide
import velrato.android.common.structure.extensions.show
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.editor.KeyboardController
import velrato.android.common.structure.presentation.widget.edittext.FilterType
import velrato.android.common.structure.presentation.widget.edittext.InputFormatFilter
import velrato.android.common.structure.presentation.widget.fragment.carousel.CarouselFragment
import velrato.android.common.structure.presentation.widget.text.TermsLinkText
import velrato.android.common.structure.presentation.widget.viewpager.DisableableViewPager
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog.LoadingDialog
import velrato.android.virtuagym.AppConfig
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter.AccessSyncListener
import velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter.CoachingAccessPresenter
import velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter.LogoutOnErrorAction
import velrato.android.virtuagym.structure.presentation.screen.coach.register.RegisterCoachActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_coaching_access.*
import kotlinx.android.synthetic.main.activity_coaching_access.email as emailField
import kotlinx.android.synthetic.main.activity_coaching_access.password as passwordField

class CoachingAccessActivity : BaseActivity(), CoachingAccessPresenter.CoachingAccessView {

    /**
     * These helpers take the activity as a parameter so the small listener classes can call them.
     * Because they sit in the companion, they can read and set its private state.
     */
    companion object {

        /**
         * The intent carries no extras, so getStatusMessage returns null and isSmartLockEnabled
         * treats the smart lock extra as true.
         */
        fun createIntent(context: Context) = Intent(context, CoachingAccessActivity::class.java)

        // A tap while the login form is already shown submits it.
        internal fun showLoginForm(activity: CoachingAccessActivity) {
            if (activity.currentState == ScreenState.LOGIN) {
                activity.presenter.login()
            } else {
                activity.disableCarouselPaging()
                // Cloning the live layout keeps every constraint not changed below, so only the
                // listed connections and visibilities move.
                val constraintSet = ConstraintSet()
                constraintSet.clone(activity.constraint_layout)
                // Stacks the input fields directly on the login button and pins the button to the
                // guideline, so the form rises as one block.
                constraintSet.connect(R.id.input_fields, ConstraintSet.BOTTOM, R.id.login_button, ConstraintSet.TOP, 0)
                constraintSet.connect(R.id.login_button, ConstraintSet.BOTTOM, R.id.guideline, ConstraintSet.TOP, 0)
                // INVISIBLE keeps the register button's space in layout, so views constrained to
                // it do not shift.
                constraintSet.setVisibility(R.id.register_button, View.INVISIBLE)
                constraintSet.setVisibility(R.id.cancel_button, View.VISIBLE)
                constraintSet.setVisibility(R.id.input_fields, View.VISIBLE)
                constraintSet.setVisibility(R.id.forgot_password_button, View.VISIBLE)
                // The delayed transition must begin before applyTo so that the constraint change
                // is captured and animated rather than snapped into place.
                TransitionManager.beginDelayedTransition(activity.constraint_layout, activity.createTransition())
                constraintSet.applyTo(activity.constraint_layout)
                // The state is set only after the layout change, so the next tap on login submits
                // instead of reopening the form.
                activity.currentState = ScreenState.LOGIN
                activity.blur.hide()
                activity.blur.fadeIn()
                activity.emailField.focusAndShowKeyboard(activity)
            }
        }

        // A tap while the register form is already shown submits it.
        internal fun showRegisterForm(activity: CoachingAccessActivity) {
            if (activity.currentState == ScreenState.REGISTER) {
                activity.presenter.signUp()
            } else {
                activity.disableCarouselPaging()
                val constraintSet = ConstraintSet()
                constraintSet.clone(activity.constraint_layout)
                constraintSet.connect(R.id.input_fields, ConstraintSet.BOTTOM, R.id.register_button, ConstraintSet.TOP, 0)
                constraintSet.connect(R.id.register_button, ConstraintSet.BOTTOM, R.id.guideline, ConstraintSet.TOP, 0)
                // Unlike the login form, this one shows the agreement text and leaves the forgot
                // password button as it was.
                constraintSet.setVisibility(R.id.login_button, View.INVISIBLE)
                constraintSet.setVisibility(R.id.cancel_button, View.VISIBLE)
                constraintSet.setVisibility(R.id.input_fields, View.VISIBLE)
                constraintSet.setVisibility(R.id.agreement_of_use, View.VISIBLE)
                TransitionManager.beginDelayedTransition(activity.constraint_layout, activity.createTransition())
                constraintSet.applyTo(activity.constraint_layout)
                activity.currentState = ScreenState.REGISTER
                activity.blur.hide()
                activity.blur.fadeIn()
                activity.emailField.focusAndShowKeyboard(activity)
            }
        }

        /**
         * Cancel does nothing in INITIAL, so the layout is not reapplied and the blur is not faded
         * out when no form is open.
         */
        internal fun resetIfNotInitial(activity: CoachingAccessActivity) {
            if (activity.currentState != ScreenState.INITIAL) {
                activity.resetToInitial()
            }
        }
    }

    /**
     * These fields are filled by the activity component in onCreate, and reading any of them
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var presenter: CoachingAccessPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var softKeyboardController: KeyboardController
    @Inject
    lateinit var userDetails: ProfileHelper

    /**
     * Holds the dialog from the most recent showLoading call. It stays null until the first call.
     */
    private var loadingDialog: LoadingDialog? = null
    // Layout of the initial state, restored when the forms are closed.
    private val constraintSet = ConstraintSet()

    /**
     * Decides what login, register, done, cancel and back do. It is changed only by showLoginForm,
     * showRegisterForm and hideKeyboardAndResetLayout.
     */
    private var currentState = ScreenState.INITIAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coaching_access)

        // Injection follows setContentView, and every injected field is set before any listener
        // below can fire.
        ComponentFactory.createActivityComponent(this).inject(this)

        // Hides the status bar for the whole window.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Each listener holds this activity and routes back into its companion helpers or the
        // presenter.
        login_button.setOnClickListener(LoginClickListener(this))
        register_button.setOnClickListener(RegisterClickListener(this))
        cancel_button.setOnClickListener(CancelClickListener(this))
        dev_settings_button.setOnClickListener(DevSettingsClickListener(this))
        forgot_password_button.setOnClickListener(ForgotPasswordClickListener(this))

        // Assigning the filters array replaces any filter already on the field, so each field
        // keeps only the one listed here. The password is capped at 50 characters.
        emailField.filters = arrayOf(InputFormatFilter(FilterType.EMAIL))
        passwordField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))

        // The cast throws if the layout's carousel_fragment is missing or of another type.
        val carouselFragment = supportFragmentManager.findFragmentById(R.id.carousel_fragment) as CarouselFragment
        carouselFragment.titles = resources.getStringArray(R.array.coach_frontpage_titles).toList()
        carouselFragment.subtitles = resources.getStringArray(R.array.coach_frontpage_subtitles).toList()
        // Supplies four background images, and each !! throws if its drawable cannot be loaded.
        carouselFragment.setImages(listOf(
                ContextCompat.getDrawable(this, R.drawable.coach_frontpage_bg1)!!,
                ContextCompat.getDrawable(this, R.drawable.coach_frontpage_bg2)!!,
                ContextCompat.getDrawable(this, R.drawable.coach_frontpage_bg3)!!,
                ContextCompat.getDrawable(this, R.drawable.coach_frontpage_bg4)!!))

        // The carousel's own overlay is hidden because this screen shows its own overlay or blur
        // below.
        val carouselOverlay = carouselFragment.getCachedView(R.id.overlay) as FrameLayout
        carouselOverlay.hide()

        // Below API 23, the blur view and its shadow are shown in place of the overlay. From API
        // 23 on, only the overlay is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            blur_view.show()
            blur_shadow.show()
            overlay.hide()
        } else {
            overlay.show()
        }

        // The keyboard's done action on the password field submits login in the LOGIN state and
        // sign-up in any other state.
        passwordField.setOnActionDoneListener(DoneActionListener(this))

        // The first link of the terms text does nothing and the second opens the terms and
        // conditions. LinkMovementMethod is what makes those links respond to taps.
        agreement_of_use.text = TermsLinkText.createTermsText(this, EmptyAction, AgreementLinkAction(this))
        agreement_of_use.setHighlightColor(Color.parseColor("#11000000"))
        agreement_of_use.movementMethod = LinkMovementMethod.getInstance()

        // Snapshots the layout only after all the setup above, so a later reset returns to exactly
        // this state. A snapshot taken after a form had opened would make reset restore the form
        // instead.
        constraintSet.clone(constraint_layout)

        // The presenter is attached last, so it sees a fully configured view.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Sync listeners are added on every resume and cleared in onPause. They are active only
        // while the screen is in front and are never registered twice.
        presenter.subscriptions.add(SyncBus.onSyncFinished(AccessSyncListener(presenter)))
        presenter.subscriptions.add(SyncBus.onResponse(LogoutOnErrorAction<Any>(presenter)))
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
        // The smart lock client is disconnected only when smart lock is in use, matching the check
        // made before results are forwarded.
        if (presenter.view.isSmartLockEnabled()) {
            presenter.googleSmartLockPresenter.disconnect()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing to forward if the result comes back with no data intent.
        val resultData = data ?: return
        // Results reach the smart lock presenter only while smart lock is enabled, and are dropped
        // otherwise.
        if (presenter.view.isSmartLockEnabled()) {
            presenter.googleSmartLockPresenter.onActivityResult(requestCode, resultCode, resultData)
        }
    }

    override fun onBackPressed() {
        // Back first closes an open form, and only from INITIAL does it leave the activity.
        if (currentState != ScreenState.INITIAL) {
            resetToInitial()
        } else {
            super.onBackPressed()
        }
    }

    override fun hideDevSettingsButton() {
        dev_settings_button.visibility = View.GONE
    }

    override fun getStatusMessage(): String? {
        // Returns null when the launching intent has no extra_logged_message, as with
        // createIntent.
        return intent.getStringExtra("extra_logged_message")
    }

    override fun showError(title: String, message: String) {
        dialogFactory.createAlertDialog(title, message).show()
    }

    override fun getEmail(): String = emailField.text.toString()

    override fun getPassword(): String = passwordField.text.toString()

    override fun showLoading(loadingMessage: String, accentColor: ActivityCounter) {
        // A new dialog is built on each call and made non-cancelable, so the user cannot dismiss
        // it. The value of accentColor.count() is passed as the progress colour.
        loadingDialog = LoadingDialog(this, loadingMessage)
        loadingDialog?.setProgressColor(accentColor.count())
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun hideProgress() {
        // Does nothing if showLoading was never called.
        loadingDialog?.dismiss()
    }

    override fun showRegistration() {
        // Carries what the user has already typed into the registration screen as extras, then
        // replaces the default transition with a fade.
        val email = getEmail()
        val password = getPassword()
        val intent = Intent(navigator.activity, RegisterCoachActivity::class.java)
                .putExtra(RegisterCoachActivity.getExtraCoachEmail(), email)
                .putExtra(RegisterCoachActivity.getExtraCoachPassword(), password)
        navigator.startActivity(intent)
        navigator.activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
    }

    override fun getActivity(): FragmentActivity = this

    override fun showTermsAndConditions() {
        navigator.openTermsAndConditions()
    }

    override fun showPasswordReset() {
        navigator.openPasswordReset()
    }

    override fun showDevSettings() {
        navigator.openDevSettings()
    }

    override fun showEmailError() {
        emailField.error = getString(R.string.email_invalid)
    }

    override fun showPasswordTooShort(minLength: Int) {
        // The minimum length comes from the caller and is inserted into the
        // validate_minimum_required message.
        passwordField.error = getString(R.string.validate_minimum_required, minLength)
    }

    override fun getState(): ScreenState = currentState

    override fun focusEmail() {
        emailField.requestFocus()
    }

    override fun showLoggedInScreen() {
        navigator.openHome()
        // finish() removes this screen after home is opened, so back cannot return to it.
        finish()
    }

    /**
     * All four conditions must hold, and they are checked left to right with short-circuiting.
     * They are: the extra, which defaults to true when absent; a non-pro build; a user without
     * coaching features; and Play services reporting SUCCESS. For example, a launch by
     * createIntent in a non-pro build, for a user without coaching features, with Play services
     * returning SUCCESS, gives true. Any pro build gives false without Play services being
     * queried.
     */
    override fun isSmartLockEnabled() =
            intent.getBooleanExtra("extra_use_google_smart_lock", true)
                    && !AppConfig.isPro
                    && !userDetails.hasCoachingFeatures()
                    && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

    /**
     * Undoes both halves of opening a form: the carousel freeze applied by disableCarouselPaging,
     * and the layout change.
     */
    private fun resetToInitial() {
        collapseCarousel()
        hideKeyboardAndResetLayout()
    }

    private fun collapseCarousel() {
        val carouselFragment = supportFragmentManager.findFragmentById(R.id.carousel_fragment) as CarouselFragment
        (carouselFragment.getCachedView(R.id.pager) as DisableableViewPager).setPagingEnabled(true)
        carouselFragment.resumeAutoScroll()
    }

    private fun hideKeyboardAndResetLayout() {
        // Both fields share one window, so the email field's token serves to hide the keyboard
        // whichever field has focus.
        softKeyboardController.hideKeyboard(emailField.windowToken)
        TransitionManager.beginDelayedTransition(constraint_layout, createTransition())
        constraintSet.applyTo(constraint_layout)
        // The blur fades out over 200 ms, the same length as the layout transition.
        RxUtils.fadeOut(blur, 200L)
        currentState = ScreenState.INITIAL
    }

    private fun createTransition(): Transition {
        val transition = AutoTransition()
        // ORDERING_TOGETHER runs the fade and bounds changes at once instead of AutoTransition's
        // default sequence of fade out, move and fade in. The whole change therefore takes 200 ms.
        transition.setOrdering(TransitionSet.ORDERING_TOGETHER)
        transition.setDuration(200L)
        return transition
    }

    /**
     * Freezes the carousel while a form is open by stopping auto scroll, blocking swiping and
     * clearing the carousel's subscriptions.
     */
    private fun disableCarouselPaging() {
        val carouselFragment = supportFragmentManager.findFragmentById(R.id.carousel_fragment) as CarouselFragment
        carouselFragment.autoScrollEnabled = false
        (carouselFragment.getCachedView(R.id.pager) as DisableableViewPager).setPagingEnabled(false)
        carouselFragment.subscriptions.clear()
    }

    /**
     * INITIAL shows the carousel with both buttons, while LOGIN and REGISTER mean that form is
     * expanded.
     */
    enum class ScreenState {
        INITIAL,
        REGISTER,
        LOGIN
    }
}
