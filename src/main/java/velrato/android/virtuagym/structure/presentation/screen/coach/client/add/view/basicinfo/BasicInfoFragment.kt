/*
 * Runs the basic-info step for adding a client: first and last name, email, phone, gender,
 * birthday and a language spinner. Injection happens in onCreateView; onViewCreated then sets
 * input filters, attaches the fragment to AddClientPresenter and wires the gender and birthday
 * listeners. Field values move between the widgets and the presenter through the getters and
 * setters of EditCoachClientBasicInfoView, and the chosen gender lives in presenter.gender rather
 * than in the fragment. showDatePicker builds the date dialog and passes the picked date to
 * presenter.onBirthdayChanged. verifyStep gates the stepper: it returns null to pass, or a
 * VerificationError after marking each failing field.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.basicinfo

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment

import com.stepstone.stepper.VerificationError

import velrato.android.common.structure.data.Gender
import velrato.android.common.structure.data.Language
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.data.validation.Validators
import velrato.android.common.structure.domain.color.ActivityCounter
import velrato.android.common.structure.presentation.widget.edittext.FilterType
import velrato.android.common.structure.presentation.widget.edittext.InputFormatFilter
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.picker2.DatePickerDialog
import velrato.android.common.ui.dialog2.OkCancelDialog
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.basicinfo.AddClientPresenter
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.EditCoachClientBasicInfoView

import kotlinx.android.synthetic.main.fragment_add_client_basic_info.*

import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class BasicInfoFragment : Fragment(), EditCoachClientBasicInfoView {

    @Inject
    lateinit var presenter: AddClientPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var accentColor: ActivityCounter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_add_client_basic_info, container, false)
        // Injection has to finish here because onViewCreated, which runs next, already uses
        // presenter.
        ComponentFactory.createScreenComponent(activity).inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigning filters replaces any filters set in the layout, so the 50-character cap and
        // the FilterType.EMOJI filter are the only ones on the name fields.
        first_name_field.filters = arrayOf(
            InputFormatFilter(FilterType.EMOJI),
            InputFilter.LengthFilter(50)
        )
        last_name_field.filters = arrayOf(
            InputFormatFilter(FilterType.EMOJI),
            InputFilter.LengthFilter(50)
        )
        email_field.filters = arrayOf(InputFormatFilter(FilterType.EMAIL), InputFilter.LengthFilter(60))

        presenter.attachView(this)
        // A user tap fades over ANIMATION_TIME; setGender applies the same state with duration 0.
        male_icon_active.setOnClickListener {
            presenter.gender = Gender.MALE
            selectMale()
        }

        female_icon_active.setOnClickListener {
            presenter.gender = Gender.FEMALE
            selectFemale()
        }

        // Keeping the soft keyboard closed lets the birthday field act only as a trigger for the
        // picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            birthDay.showSoftInputOnFocus = false
        } else {
            birthDay.setTextIsSelectable(true)
        }

        birthDay.setOnClickListener {
            presenter.showBirthdayPicker()
        }

        // The first tap on an unfocused field may only give it focus without firing a click, so
        // the focus listener makes sure that tap still opens the picker.
        birthDay.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                presenter.showBirthdayPicker()
            }
        }
    }

    /**
     * For example, with presenter.enabled true and an empty email the step fails; after updateUi
     * clears enabled, the same empty email passes.
     */
    override fun verifyStep(): VerificationError? {
        val isLastNameInvalid = presenter.view.lastName.isEmpty()
        val isFirstNameInvalid = presenter.view.firstName.isEmpty()
        var isEmailInvalid = true
        // With presenter.enabled the email is mandatory; otherwise it only has to be valid when filled in.
        if (presenter.enabled) {
            if (presenter.view.email.isNotEmpty() && Validators.isValidEmail(presenter.view.email)) {
                isEmailInvalid = false
            }
        } else {
            if (presenter.view.email.isNotEmpty()) {
                if (Validators.isValidEmail(presenter.view.email)) {
                    isEmailInvalid = false
                }
            } else {
                isEmailInvalid = false
            }
        }
        if (!isFirstNameInvalid && !isLastNameInvalid && !isEmailInvalid) {
            return null
        }
        // Each flag is handled on its own, so several fields can show errors at the same time.
        onValidateResult(isFirstNameInvalid, isLastNameInvalid, isEmailInvalid)
        return VerificationError("")
    }

    /**
     * The calls go through presenter.view; in this class showProgress, hideProgress and showError
     * set the first-name, last-name and email errors in that order.
     */
    private fun onValidateResult(isFirstNameInvalid: Boolean, isLastNameInvalid: Boolean, isEmailInvalid: Boolean) {
        if (isFirstNameInvalid) {
            presenter.view.showProgress()
        }

        if (isLastNameInvalid) {
            presenter.view.hideProgress()
        }

        if (isEmailInvalid) {
            presenter.view.showError()
        }
    }

    override fun onSelected() {

    }

    override fun onError(error: VerificationError) {

    }

    override fun showProgress() {
        first_name_field.error = getString(R.string.validate_please_enter_value)
    }

    override fun hideProgress() {
        last_name_field.error = getString(R.string.validate_please_enter_value)
    }

    override fun showError() {
        email_field.error = getString(R.string.email_invalid)
    }

    override fun setOptions(languageOptions: List<String>) {
        // context!! throws if the fragment is no longer attached.
        val spinnerArrayAdapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_item, languageOptions)
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        languages.adapter = spinnerArrayAdapter
    }

    override fun getLocale(): Locale {
        // Relies on the spinner position matching the order of getLanguageNames; the !! throws
        // when no supported locale has that display language.
        val localeName = AddClientPresenter.getLanguageNames()[presenter.view.selectedIndex]
        return Language.getAppSupportedLocales().firstOrNull { it.displayLanguage == localeName }!!
    }

    override fun getFirstName(): String = first_name_field.text.toString()

    override fun setFirstName(firstName: String) = first_name_field.setText(firstName)

    override fun getLastName(): String = last_name_field.text.toString()

    override fun setLastName(lastName: String) = last_name_field.setText(lastName)

    override fun getEmail(): String = email_field.text.toString()

    override fun setEmail(email: String) {
        email_field.setText(email)
    }

    override fun getPhoneNumber(): String = phone_number.text.toString()

    override fun setPhoneNumber(phoneNumber: String) {
        phone_number.setText(phoneNumber)
    }

    override fun getSelectedIndex(): Int = languages.selectedItemPosition

    override fun setSelectedIndex(selectedIndex: Int) {
        languages.setSelection(selectedIndex)
    }

    override fun showSaveSuccess() {
        // activity!! throws if the fragment is detached when this is called.
        activity!!.finish()
    }

    override fun updateUi() {
        // Clearing presenter.enabled makes email optional in verifyStep: an empty email then passes
        // and only a filled-in one must be valid.
        presenter.enabled = false
    }

    private fun selectMale() {
        animateToMale(ANIMATION_TIME)
    }

    private fun selectFemale() {
        animateToFemale(ANIMATION_TIME)
    }

    /**
     * Any gender other than MALE takes the female branch, and presenter.gender is written too so
     * that getGender returns the same value.
     */
    override fun setGender(gender: Gender) {
        if (gender == Gender.MALE) {
            presenter.gender = Gender.MALE
            animateToMale(0)
        } else {
            presenter.gender = Gender.FEMALE
            animateToFemale(0)
        }
    }

    override fun getGender() = presenter.gender

    /**
     * Writes the date into the birthDay field in the device's short date format, the same format
     * getBirthday parses.
     */
    override fun setJoinDate(date: Date) {
        birthDay.setText(
            DateFormat.getDateFormat(activity)
                .format(date.time)
        )
    }

    /**
     * Any parse failure, including an empty field, gives null instead of throwing.
     */
    override fun getBirthday(): Date? {
        try {
            return DateFormat.getDateFormat(activity).parse(birthDay.text.toString())
        } catch (e: Exception) {
            return null
        }
    }

    override fun setBirthday(birthday: Date) {
        presenter.onBirthdayChanged(birthday)
    }

    /**
     * ViewPropertyAnimator starts on its own, so no start() call is needed; only alpha changes, so
     * both icons and labels stay laid out.
     */
    private fun animateToMale(duration: Long) {
        male_icon_active.animate()
            .alpha(1f)
            .setDuration(duration)
        female_icon_active.animate()
            .alpha(0f)
            .setDuration(duration)
        male_text_active.animate()
            .alpha(1f)
            .setDuration(duration)
        female_text_active.animate()
            .alpha(0f)
            .setDuration(duration)
    }

    private fun animateToFemale(duration: Long) {
        male_icon_active.animate()
            .alpha(0f)
            .setDuration(duration)
        female_icon_active.animate()
            .alpha(1f)
            .setDuration(duration)
        male_text_active.animate()
            .alpha(0f)
            .setDuration(duration)
        female_text_active.animate()
            .alpha(1f)
            .setDuration(duration)
    }

    /**
     * Maps a language code to a spinner index, e.g. "de" finds the supported locale with that
     * code, takes its displayLanguage and looks it up in getLanguageNames. No matching locale, or
     * a name not in the list, gives -1 and leaves the selection as it was.
     */
    override fun setNickname(language: String) {
        val locale = Language.getAppSupportedLocales().firstOrNull { it.language == language }
        val localeIndex =
            AddClientPresenter.getLanguageNames().indexOf(locale?.displayLanguage)
        if (localeIndex != -1) {
            presenter.view.selectedIndex = localeIndex
        }
    }

    override fun showDatePicker(selectedDate: Calendar, maxDate: Timestamp) {
        // The listener is attached and the date, max date, spinner mode and button colour are set
        // before show, so the dialog opens fully configured.
        val datePicker = dialogFactory.createColorPickerDialog()
        datePicker.setListener(object : OkCancelDialog.OkCancelListener {
            override fun onOkClicked(dialog: Dialog?) {
                // The cast assumes the factory's dialog is a DatePickerDialog; its Calendar is
                // turned into a Date for the presenter.
                val selectedDate = (dialog as DatePickerDialog).selectedDate.time
                presenter.onBirthdayChanged(selectedDate)
                dialog.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        })

        datePicker.setDate(selectedDate)
        datePicker.setMaxDate(maxDate)
        datePicker.useSpinnerMode()
        datePicker.setButtonTextColor(accentColor.count())
        datePicker.show()
    }

    override fun showBirthdayPicker() {
        // Moving focus away from birthDay means a later focus gain on that field fires its focus
        // listener again.
        email_field.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Fade length in milliseconds, used only for taps.
         */
        private const val ANIMATION_TIME: Long = 200
    }
}
