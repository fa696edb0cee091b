/*
 * Runs the coach profile editing screen. It limits and wires the form fields, fills and reads them
 * for the presenter through the View2 methods, and on the save menu item validates the form,
 * builds a CoachProfile and sends a create or update request. Form state is split between the text
 * fields and the presenter (birthday, imagePath, specialties, certifications, hasPendingChanges),
 * and the listener classes in this package reach the presenter through this activity. Product rows
 * in my_products_container are kept at the same indexes as presenter.certifications, and save
 * subscriptions go into presenter.subscriptions so that onDestroy can drop them.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.profileeditor

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.transition.TransitionManager
import com.google.gson.Gson
import com.squareup.picasso.Callback
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.data.validation.Validators.EmailValidator
import velrato.android.common.structure.domain.api.coachprofile.request.CoachProfileBodyRequest
import velrato.android.common.structure.domain.api.coachprofile.request.CoachProfileJsonRequest
import velrato.android.common.structure.domain.color.ActivityCounter
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile
import velrato.android.common.structure.domain.model.coachprofile.CoachProfileProduct
import velrato.android.common.structure.domain.model.coachprofile.CoachSkill
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize
import velrato.android.common.structure.presentation.widget.edittext.FilterType
import velrato.android.common.structure.presentation.widget.edittext.InputFormatFilter
import velrato.android.common.structure.data.RxUtils
import velrato.android.common.ui.dialog.ConfirmationDialog
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog.LoadingDialog
import velrato.android.common.ui.dialog2.OkCancelDialog
import velrato.android.common.ui.dialog2.OkDialog
import velrato.android.common.ui.picker2.DatePickerDialog
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.KeyboardAdjuster
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.coach.profile.edit.CoachProfileEditPresenter
import velrato.android.virtuagym.structure.presentation.screen.coach.profile.edit.ErrorAction
import velrato.android.virtuagym.structure.presentation.screen.coach.profile.edit.InvokeAction
import velrato.android.virtuagym.structure.presentation.screen.coach.profile.edit.NavigateAction
import velrato.android.virtuagym.structure.presentation.screen.coach.profile.edit.ProfileImageListener
import velrato.android.virtuagym.structure.presentation.screen.coach.profile.edit.ResultAction
import velrato.android.virtuagym.structure.presentation.screen.coach.profile.edit.SaveErrorAction
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText
import velrato.android.virtuagym.structure.presentation.widget.coach.CoachProductView
import velrato.android.virtuagym.structure.presentation.widget.dialog.product.AddEditProductDialog
import velrato.android.virtuagym.structure.presentation.widget.spinner.MultiSelectSpinner
import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_professional_profile_editor.*

class ProfessionalProfileEditorActivity : BaseActivity(), CoachProfileEditPresenter.View2 {

    companion object {
        /**
         * Intent extra that holds an existing profile as a Gson JSON string. When it is absent,
         * getCoachProfile returns null and saving creates a new profile.
         */
        val extraKey = "extra_coach_profile"
    }

    @Inject
    lateinit var presenter: CoachProfileEditPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var accentColor: ActivityCounter

    // Each showError replaces this reference, so hideProgress can only dismiss the most recent
    // loading dialog.
    private lateinit var loadingDialog: LoadingDialog
    // Each showErrorMessage replaces this reference, and its OK listener reads the field at click
    // time.
    private lateinit var errorDialog: ConfirmationDialog

    // Display names in CoachSkill.values() order, so spinner index i stands for
    // CoachSkill.values()[i].
    private val coachSkills = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_professional_profile_editor)

        KeyboardAdjuster.attach(this)
        // Injection must run before any use of presenter, dialogFactory or accentColor, including
        // attachView below and the listeners set up next.
        ComponentFactory.createActivityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        supportActionBar?.title = getString(R.string.professional_profile)

        // Setting filters replaces any filters declared in the layout. The length filter cuts
        // longer input, so a 60-character first name keeps its first 50.
        first_name.filters = arrayOf<InputFilter>(InputFormatFilter(FilterType.EMOJI), InputFilter.LengthFilter(50))
        last_name.filters = arrayOf<InputFilter>(InputFormatFilter(FilterType.EMOJI), InputFilter.LengthFilter(50))
        profession.filters = arrayOf<InputFilter>(InputFormatFilter(FilterType.EMOJI), InputFilter.LengthFilter(40))
        findViewById<BrandAwareEditText>(R.id.bio).filters = arrayOf<InputFilter>(InputFormatFilter(FilterType.EMOJI), InputFilter.LengthFilter(3000))
        findViewById<BrandAwareEditText>(R.id.email).filters = arrayOf<InputFilter>(InputFormatFilter(FilterType.EMAIL), InputFilter.LengthFilter(60))
        // The phone field gets only a length cap and no format filter.
        phone_number.filters = arrayOf(InputFilter.LengthFilter(42))
        link.filters = arrayOf<InputFilter>(InputFormatFilter(FilterType.EMOJI), InputFilter.LengthFilter(100))

        initSkillsSpinner()

        profile_picture.setOnClickListener(ProfilePictureClickListener(this))
        // The keyboard is suppressed so that tapping the field opens the date picker instead of
        // text entry. The click listener and the focus listener are both set because, in touch
        // mode, the first tap on an unfocused field only gives it focus.
        birthday.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                showSoftInputOnFocus = false
            } else {
                setTextIsSelectable(true)
            }
            setOnClickListener(BirthdayClickListener(this@ProfessionalProfileEditorActivity))
            onFocusChangeListener = BirthdayFocusListener(this@ProfessionalProfileEditorActivity)
        }
        add_product_holder.setOnClickListener(
                AddProductClickListener(this@ProfessionalProfileEditorActivity)
        )

        // Called last, so every field and listener exists before the presenter pushes data into
        // the view.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the subscriptions on destroy drops any save request still in flight, and its
        // success or error action never runs.
        presenter.subscriptions.unsubscribe()
    }

    override fun finish() {
        super.finish()
        // Runs on every finish path, so each exit slides the screen out to the bottom.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only image picker requests are forwarded, each with a new ProfileImageListener. Other
        // request codes are left to the superclass.
        if (ImagePicker.isPickerRequest(requestCode)) {
            presenter.imagePicker.onActivityResult(
                    requestCode, resultCode, data,
                    ProfileImageListener(presenter)
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Save flow: hide the keyboard, run six checks, mark every failing field, then, when all
        // checks pass and a network is available, show a loading dialog, update ProfileHelper and
        // send the request.
        when (item?.itemId) {
            R.id.menu_save -> {
                // hideImageLoading hides the soft keyboard of the focused view.
                presenter.view.hideImageLoading()
                val hasFirstName = presenter.view.getFirstName().isNotEmpty()
                val hasLastName = presenter.view.getLastName().isNotEmpty()
                val hasBirthday = presenter.birthday != null
                // getEmail() returns the text of the profession field, so this needs at least two
                // characters there: "PT" passes and "P" fails.
                val hasJobTitle = presenter.view.getEmail().length >= 2
                // getBirthdayText() returns the text of the R.id.bio field, which must not be
                // empty.
                val hasBio = presenter.view.getBirthdayText().isNotEmpty()
                // an empty e-mail address is allowed, a filled in one has to be valid
                val hasValidEmail = presenter.view.getBio().isEmpty() || EmailValidator.isValid(presenter.view.getBio())
                val isValid: Boolean
                // Every failed check is marked, not just the first one. For example, an empty
                // first and last name both get errors in one pass.
                if (listOf(hasFirstName, hasLastName, hasBirthday, hasJobTitle, hasBio, hasValidEmail).contains(false)) {
                    // Mapping of each failure to its field: showEmptyCertifications marks
                    // first_name, showLastNameRequired marks last_name, showImageUploading marks
                    // birthday, hideImageUploading marks profession, showFullScreenImage marks
                    // bio, and showSaving marks email with the email_invalid text.
                    if (!hasFirstName) {
                        presenter.view.showEmptyCertifications()
                    }
                    if (!hasLastName) {
                        presenter.view.showLastNameRequired()
                    }
                    if (!hasBirthday) {
                        presenter.view.showImageUploading()
                    }
                    if (!hasJobTitle) {
                        presenter.view.hideImageUploading()
                    }
                    if (!hasBio) {
                        presenter.view.showFullScreenImage()
                    }
                    if (!hasValidEmail) {
                        presenter.view.showSaving()
                    }
                    isValid = false
                } else {
                    isValid = true
                }
                if (isValid) {
                    if (presenter.dataSource.isConnected()) {
                        // showError opens a loading dialog that cannot be cancelled. Within this
                        // class it only closes through hideProgress.
                        presenter.view.showError(presenter.resourceRetriever.getString(R.string.social_sending_profile))
                        // ProfileHelper is updated before the request is sent, whatever the
                        // request's outcome.
                        ProfileHelper.setName(presenter.view.getFirstName(), presenter.view.getLastName())
                        // Validation already required a non-null birthday. The let is needed
                        // because a property read gets no smart cast.
                        presenter.birthday?.let { ProfileHelper.setBirthday(it) }
                        // Whether the intent carries the extra decides between update and create.
                        // On update, coachProfileModel must be non-null or the !! throws. On
                        // create, the user id comes from userDetails and the remote id is 0.
                        val isExistingProfile = presenter.view.getCoachProfile() != null
                        val userId = if (isExistingProfile) presenter.coachProfileModel!!.userId else presenter.userDetails.getUserId().toLong()
                        val remoteId = if (isExistingProfile) presenter.coachProfileModel!!.memberId else 0L
                        // Arguments are positional, so which CoachProfile parameter each getter
                        // fills is set by the constructor's order.
                        val coachProfile = CoachProfile(
                                userId,
                                remoteId,
                                presenter.view.getFirstName(),
                                presenter.view.getLastName(),
                                presenter.view.getEmail(),
                                presenter.imagePath,
                                ProfileHelper.getGender(),
                                presenter.view.getBirthdayText(),
                                presenter.view.getCoachTitle(),
                                presenter.view.getBio(),
                                presenter.view.getWebsite(),
                                presenter.specialties,
                                presenter.certifications
                        )
                        // Update sends a CoachProfileJsonRequest with ResultAction and
                        // ErrorAction. Create below sends a CoachProfileBodyRequest with
                        // NavigateAction and SaveErrorAction.
                        if (isExistingProfile) {
                            val onUpdated = ResultAction(presenter, coachProfile)
                            val interactor = presenter.coachProfileHolder
                            val requestBody = interactor.coachProfile.toApiModel(coachProfile)
                            val request = interactor.apiCoachProfile.executeApiRequest(CoachProfileJsonRequest(requestBody))
                            val subscription = RxUtils.applySchedulers(request)
                                    .subscribe(
                                            InvokeAction<Any>(onUpdated as Function0<Unit>),
                                            ErrorAction<Throwable>(presenter)
                                    )
                            // Tracked so that onDestroy can unsubscribe it.
                            presenter.subscriptions.add(subscription)
                        } else {
                            val onCreated = NavigateAction(presenter, coachProfile)
                            val interactor = presenter.coachProfileHolder
                            val requestBody = interactor.coachProfile.toApiModel(coachProfile)
                            val request = interactor.apiCoachProfile.executeApiRequest(CoachProfileBodyRequest(requestBody))
                            presenter.subscriptions.add(
                                    RxUtils.applySchedulers(request)
                                            .subscribe(
                                                    InvokeAction<Any>(onCreated as Function0<Unit>),
                                                    SaveErrorAction<Throwable>(presenter)
                                            )
                            )
                        }
                    } else {
                        // Offline, nothing is written to ProfileHelper and no request is sent.
                        presenter.view.showErrorMessage(presenter.resourceRetriever.getString(R.string.error_action_requires_network))
                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }

        // The save item always counts as handled, whether it passed validation or not.
        return true
    }

    override fun getCoachProfile(): CoachProfile? {
        // The extra is parsed again on every call. Malformed JSON makes Gson throw.
        intent.getStringExtra(extraKey)?.let {
            return Gson().fromJson(it, CoachProfile::class.java)
        }
        return null
    }

    override fun showError(message: String) {
        loadingDialog = LoadingDialog(this, message).apply {
            setProgressColor(accentColor.count())
            // With cancel disabled, the back button cannot dismiss the loading dialog.
            setCancelable(false)
            show()
        }
    }

    override fun hideProgress() {
        // Reading an uninitialized lateinit throws, so the check lets this run even if no loading
        // dialog was ever shown.
        if (::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
    }

    override fun showImageUrl(imageUrl: String?) {
        // A null URL does nothing and leaves picture_loader as it was. Success and failure both
        // hide the loader.
        imageUrl?.let {
            imageLoader.loadThumbnail(it, ThumbnailSize.PROFILE_PICTURE_THUMB_220_220)
                    .fit()
                    .into(
                            profile_picture,
                            object : Callback {
                                override fun onSuccess() {
                                    picture_loader.visibility = View.GONE
                                }

                                override fun onError() {
                                    picture_loader.visibility = View.GONE
                                }

                            }
                    )
        }
    }

    override fun setFirstName(firstName: String) {
        first_name.setText(firstName)
    }

    override fun setLastName(lastName: String) {
        last_name.setText(lastName)
    }

    override fun showBirthdayText(birthdayDate: String) {
        birthday.setText(birthdayDate)
    }

    // Setter-to-field mapping: setBio fills profession, setCoachTitle fills bio, setWebsite fills
    // email, setPhoneNumber fills phone_number, and setFacebook fills link.
    override fun setBio(jobTitle: String) {
        profession.setText(jobTitle)
    }

    override fun setCoachTitle(certifications: String?) {
        findViewById<BrandAwareEditText>(R.id.bio).setText(certifications)
    }

    override fun setWebsite(specializations: String?) {
        findViewById<BrandAwareEditText>(R.id.email).setText(specializations)
    }

    override fun setPhoneNumber(bio: String?) {
        phone_number.setText(bio)
    }

    override fun setFacebook(email: String?) {
        link.setText(email)
    }

    override fun getFirstName(): String {
        return first_name.text.toString()
    }

    override fun getLastName(): String {
        return last_name.text.toString()
    }

    // Getter-to-field mapping: getEmail reads profession, getBirthdayText reads bio, getBio reads
    // email, getCoachTitle reads phone_number, and getWebsite reads link.
    override fun getEmail(): String {
        return profession.text.toString()
    }

    override fun getBirthdayText(): String {
        return findViewById<BrandAwareEditText>(R.id.bio).text.toString()
    }

    override fun getBio(): String {
        return findViewById<BrandAwareEditText>(R.id.email).text.toString()
    }

    override fun getCoachTitle(): String {
        return phone_number.text.toString()
    }

    override fun getWebsite(): String {
        return link.text.toString()
    }

    // The picker opens on selectedDate and cannot go past maxDate. OK stores the date through the
    // presenter and moves focus away, so focusing the birthday field later opens the picker again.
    // Cancel leaves the birthday unchanged.
    override fun showBirthdayDate(selectedDate: Calendar, maxDate: Timestamp) {
        dialogFactory.createColorPickerDialog().apply {
            setListener(object : OkCancelDialog.OkCancelListener {
                override fun onOkClicked(dialog: Dialog?) {
                    // Throws ClassCastException unless the factory's dialog is a DatePickerDialog.
                    val calendar = (dialog as DatePickerDialog).selectedDate
                    presenter.setBirthday(calendar)
                    presenter.view.showProgress()
                    dialog.dismiss()
                }

                override fun onCancelClicked(dialog: Dialog?) {
                    dialog?.cancel()
                }
            })
            setDate(selectedDate)
            setMaxDate(maxDate)
            useSpinnerMode()
            setButtonTextColor(accentColor.count())
            show()
        }
    }

    // Uses the short date format from the device's locale and user settings.
    override fun getDateFormat(): DateFormat = android.text.format.DateFormat.getDateFormat(applicationContext)

    override fun showProgress() {
        // Moves focus to the profession field, which takes it off the birthday field after a date
        // is picked.
        profession.requestFocus()
    }

    override fun openImagePicker() {
        val imagePickOptions = resources.getStringArray(R.array.image_pick_options)
        dialogFactory.createTitledListDialog(
                ArrayList(listOf(*imagePickOptions)),
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == 0) {
                        presenter.imagePicker.launchGallery(presenter)
                    } else {
                        presenter.imagePicker.launchCamera(presenter)
                    }
                    dialog.dismiss()
                },
                null).show()
    }

    override fun showEmptyCertifications() {
        this.first_name.error = this.getString(R.string.field_mandatory)
    }

    override fun showLastNameRequired() {
        this.last_name.error = this.getString(R.string.field_mandatory)
    }

    override fun showImageUploading() {
        this.birthday.error = this.getString(R.string.field_mandatory)
    }

    override fun hideImageUploading() {
        this.profession.error = this.getString(R.string.field_mandatory)
    }

    override fun showFullScreenImage() {
        findViewById<BrandAwareEditText>(R.id.bio).error = this.getString(R.string.field_mandatory)
    }

    override fun showSaving() {
        findViewById<BrandAwareEditText>(R.id.email).error = this.getString(R.string.email_invalid)
    }

    override fun showErrorMessage(message: String) {
        errorDialog = ConfirmationDialog(this, null, message).apply {
            setListener(object : OkDialog.OkDialogListener {
                override fun onConfirmed(dialog: Dialog?) {
                    // hide() is used, not dismiss().
                    errorDialog.hide()
                }
            })
            show()
        }
    }

    override fun showImageLoading() {
        // Clears the old picture and shows the spinner. The showImageUrl callbacks hide it again.
        profile_picture.setImageDrawable(null)
        picture_loader.visibility = View.VISIBLE
    }

    override fun hideImageLoading() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Without a focused view there is no window token, so the keyboard is left alone.
        if (currentFocus != null) {
            inputManager.hideSoftInputFromWindow(
                    currentFocus.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    override fun showEmptySpecializations() {
        // An empty selection list clears every checked skill in the spinner.
        skills_spinner.setSelection(ArrayList<String>())
    }

    override fun showSpecializations(coachSkills: List<String>) {
        skills_spinner.setSelection(coachSkills)
    }

    override fun showCertification(coachProfileProduct: CoachProfileProduct) {
        // hasPendingChanges is read when the product is saved, not when the dialog opens. True
        // (set by the add listener) appends a new certification and row. False (set by a row
        // click) refreshes every row through hideEmptyState instead of adding one.
        val listener = object : AddEditProductDialog.OnProductSavedListener {
            override fun onProductSaved(product: CoachProfileProduct) {
                if (presenter.hasPendingChanges) {
                    presenter.certifications.add(product)
                    presenter.view.addCertification(product)
                    return
                }
                presenter.view.hideEmptyState()
            }
        }
        val productDialog = AddEditProductDialog.newInstance(coachProfileProduct, listener)
        // commitAllowingStateLoss lets the dialog be added even after state has been saved, at the
        // cost of the dialog being lost if the activity is then recreated.
        supportFragmentManager.beginTransaction().apply {
            disallowAddToBackStack()
            add(productDialog, "Product")
            commitAllowingStateLoss()
        }
    }

    // Each row goes in just before the container's last child, which stays last. Rows therefore
    // follow the order of certifications.
    override fun addCertification(coachProfileProduct: CoachProfileProduct) {
        CoachProductView(
                this,
                coachProfileProduct,
                object : CoachProductView.Listener {
                    override fun onProductClicked(product: CoachProfileProduct) {
                        presenter.hasPendingChanges = false
                        presenter.view.showCertification(product)
                    }

                    override fun onCloseClicked(product: CoachProfileProduct) {
                        // Finds the first entry equal to the product and removes the same index
                        // from the list and the container. For [A, B, C], closing B gives position
                        // 1. If no entry matches, position stays 0.
                        var position = 0
                        for (i in 0 until presenter.certifications.size) {
                            if (product == presenter.certifications[i]) {
                                position = i
                                break
                            }
                        }
                        presenter.certifications.removeAt(position)
                        presenter.view.showMessage(position)
                    }
                }
        ).let {
            my_products_container.addView(it, my_products_container.childCount - 1)
        }
    }

    override fun hideEmptyState() {
        // Skips the last child and casts every other child, so only CoachProductViews may sit
        // before it, or the cast throws.
        for (i in 0 until my_products_container.childCount - 1) {
            val coachProductView = my_products_container.getChildAt(i)
            (coachProductView as CoachProductView).update()
        }
    }

    override fun showMessage(position: Int) {
        // The removal happens between starting the delayed transition on product_holder and ending
        // it.
        TransitionManager.beginDelayedTransition(product_holder)
        my_products_container.removeViewAt(position)
        TransitionManager.endTransitions(product_holder)
    }

    override fun setResultIntent(intent: Intent) {
        // Marks the result as OK with the given intent. Finishing is left to the caller.
        setResult(Activity.RESULT_OK, intent)
    }

    private fun initSkillsSpinner() {
        // Names are added in enum order, which onItemsSelected relies on to map indexes back to
        // CoachSkill values.
        CoachSkill.values().forEach { coachSkills.add(resources.getString(it.nameResId)) }

        skills_spinner.apply {
            setItems(coachSkills)
            setListener(object : MultiSelectSpinner.SelectionListener {
                override fun onSelectionChanged(selection: List<String>?) {
                    // no-op
                }

                override fun onItemsSelected(selectedIndices: List<Int>?) {
                    // A new list replaces the old one rather than clearing it.
                    presenter.specialties = ArrayList()
                    // index stays 0 only when no selection was passed
                    var index = 0
                    if (selectedIndices != null) {
                        for (skill in CoachSkill.values()) {
                            // Example: selected indices [0, 2] add CoachSkill.values()[0] and [2].
                            // An empty list leaves specialties empty, but index still reaches the
                            // enum size, so the empty display is not forced on that path.
                            if (selectedIndices.contains(index)) {
                                presenter.specialties.add(skill)
                            }
                            index++
                        }
                    }
                    if (index == 0) {
                        presenter.view.showEmptySpecializations()
                    }
                }

                override fun onSelectionEmpty() {
                    // Only clears the display when no specialty is stored.
                    if (presenter.specialties.isEmpty()) {
                        presenter.view.showEmptySpecializations()
                    }
                }
            })
            setEmptyText(this@ProfessionalProfileEditorActivity.resources.getString(R.string.none))
        }
    }
    // Clears errors on the six fields that save validation can mark. phone_number and link never
    // receive errors here.
    override fun clearErrors() {
        first_name.error = null
        last_name.error = null
        birthday.error = null
        profession.error = null
        findViewById<BrandAwareEditText>(R.id.bio).error = null
        findViewById<BrandAwareEditText>(R.id.email).error = null
    }
}
