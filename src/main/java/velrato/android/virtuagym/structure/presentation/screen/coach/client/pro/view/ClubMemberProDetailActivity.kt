/*
 * Shows a club member's pro status and lets a coach turn it on or off, pick a start date and an
 * optional end date, and save. onCreate injects dependencies, wires the date fields and clear
 * button to the presenter, registers itself as the presenter's view, and loads the member by the
 * intent's id. The presenter then calls back into the show and hide methods, which drive the
 * switch, the date fields and the fade and scale animations. Saving reads isPro, startDate and
 * maxDate back from the presenter and chains remote and local update steps. Every Rx subscription
 * goes into presenter.subscriptions, which onDestroy clears.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

import androidx.core.content.ContextCompat

import velrato.android.common.structure.data.LocaleUtils
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.domain.color.ActivityCounter
import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize
import velrato.android.common.structure.data.RxUtils
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog.LoadingDialog
import velrato.android.common.ui.dialog2.OkCancelDialog
import velrato.android.common.ui.picker2.DatePickerDialog
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.activity.LaunchActivity
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter.ClientProPresenter
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter.Action1Adapter
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter.ClientLoadedAction
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter.LoadErrorAction
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter.ProChangedAction
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter.ShowProStateAction
import velrato.android.virtuagym.structure.domain.model.coachclient.Member

import kotlinx.android.synthetic.main.activity_coach_client_pro.*

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

import rx.Single

/**
 * The suppression covers restricted AppCompat calls such as setSupportBackgroundTintList on the
 * date fields.
 */
@SuppressLint("RestrictedApi")
class ClubMemberProDetailActivity : LaunchActivity(), ClientProPresenter.ProView {

    /**
     * Filled by the injection in onCreate, so touching it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ClientProPresenter

    /**
     * Builds the date picker dialogs and the save error message.
     */
    lateinit var dialogFactory: DialogFactory
    /**
     * Its count() supplies the progress colour of the loading dialog.
     */
    lateinit var accent: ActivityCounter
    lateinit var imageLoader: ImageLoader

    /**
     * Holds only the dialog from the latest showProgress call, so hideProgress dismisses that one
     * alone.
     */
    private var progressDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_client_pro)
        // Injection must run before the first use of presenter, dialogFactory or imageLoader
        // below.
        ComponentFactory.createActivityComponent(this).inject(this)

        // Assign content to view
        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        toolbar.title = getString(R.string.pro_account)

        // Click and focus both open the picker, so reaching the field by focus alone also shows
        // the dialog.
        start_date.setSupportBackgroundTintList(ColorStateList.valueOf(secondaryTextColor))
        start_date.setOnClickListener { presenter.showStartDatePicker() }
        start_date.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) presenter.showStartDatePicker() }

        end_date.setSupportBackgroundTintList(ColorStateList.valueOf(secondaryTextColor))
        end_date.setOnClickListener { presenter.showDatePicker() }
        end_date.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) presenter.showDatePicker() }

        clear_button.setColorFilter(secondaryTextColor, PorterDuff.Mode.SRC_ATOP)
        // A null end date leaves the pro period open-ended, which the save turns into a null end
        // timestamp.
        clear_button.setOnClickListener {
            presenter.setEndDate(null)
        }

        // Attach this view to the presenter and load the client
        presenter.view = this

        // The loaded member is passed through ClientLoadedAction and handled by
        // ShowProStateAction, with threading from RxUtils.applySchedulers.
        val coachClientSingle = RxUtils.applySchedulers(presenter.coachClientLoader.getCoachClientById(getClientId()))
                .map(ClientLoadedAction<Member, Any>(presenter))
        val subscription = RxUtils.subscribe(coachClientSingle, ShowProStateAction(presenter))

        // Registered so that onDestroy can cancel the load if the screen closes first.
        presenter.subscriptions.add(subscription)
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing here drops both the client load and any save still in flight when the screen
        // is destroyed; they are added again only by a new onCreate or another save.
        presenter.subscriptions.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // The save item comes from menu_save, and the superclass result decides whether the menu
        // is shown.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                // Save
                presenter.view.showProgress()

                val onChanged = ProChangedAction(presenter)
                val onError = LoadErrorAction(presenter)

                val updater = presenter.coachClientProUpdater
                val client = presenter.coachClient
                val isPro = presenter.isPro
                val startDate = presenter.startDate
                // The presenter's maxDate serves as the end date, and null means no end.
                val endDate = presenter.maxDate

                // A start date in the past lets the pro period start now
                val startTimeStamp = if (startDate.before(Calendar.getInstance())) { Timestamp.now() } else { Timestamp.fromMillis(startDate.timeInMillis) }
                // For example, a start date of yesterday becomes Timestamp.now(), while tomorrow
                // keeps its own millis; a null end date stays null.
                val endTimeStamp = endDate?.let { date -> Timestamp.fromMillis(date.timeInMillis) }

                // The false seed only starts the chain; each flatMap runs after the previous
                // step's Single succeeds, and an error skips the remaining steps and goes to
                // onError.
                val initialSingle = Single.just(false)
                // A pro member is stopped, restarted with the new timestamps, then saved locally;
                // a non-pro member is stopped remotely, then saved with the fallback action. The
                // casts make the steps' generic types fit flatMap.
                val updateProSingle = if (isPro) {
                    initialSingle.flatMap(velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model.StopProAction<Any, Any>(updater, client) as rx.functions.Func1<Any, Single<Any>>)
                            .flatMap(velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model.StartProAction<Any, Any>(updater, client, startTimeStamp, endTimeStamp) as rx.functions.Func1<Any, Single<Any>>)
                            .flatMap(velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model.SaveLocalAction<Any, Any>(updater, client) as rx.functions.Func1<Any, Single<Any>>)
                } else {
                    initialSingle.flatMap(velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model.StopProRemoteAction<Any, Any>(updater, client) as rx.functions.Func1<Any, Single<Any>>)
                            .flatMap(velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model.SaveLocalFallbackAction<Any, Any>(updater, client) as rx.functions.Func1<Any, Single<Any>>)
                }

                // The two callbacks are wrapped in Action1Adapter so they fit the success and
                // error parameters of subscribe.
                val subscription = RxUtils.applySchedulers(updateProSingle)
                    .subscribe(Action1Adapter(onChanged), Action1Adapter(onError) as rx.functions.Action1<Throwable>)

                presenter.subscriptions.add(subscription)
            }
        }
        // False is returned for every item, including after the save branch runs.
        return false
    }

    /**
     * Falls back to 0 when the extra is missing.
     */
    override fun getClientId(): Long = intent.getLongExtra(localMemberIdExtra, 0L)

    override fun showPicture(imageId: String) {
        // The thumbnail is requested at the 220 by 220 club member size.
        imageLoader.loadThumbnail(imageId, ThumbnailSize.CLUB_MEMBER_THUMB_220_220).into(image)
    }

    override fun showProFields() {
        // The listener is removed first so the programmatic check does not write presenter.isPro
        // or start the label animations, and it is reattached afterwards.
        pro_switch.setOnCheckedChangeListener(null)
        pro_switch.setChecked(true)
        setupProSwitchListeners()
    }

    override fun hideProFields() {
        pro_switch.setOnCheckedChangeListener(null)
        pro_switch.setChecked(false)
        setupProSwitchListeners()
    }

    private fun setupProSwitchListeners() {
        // Tapping the container flips the switch, which then fires the listener below like a
        // direct tap.
        pro_switch_container.setOnClickListener { pro_switch.setChecked(!pro_switch.isChecked()) }
        pro_switch.setOnCheckedChangeListener { _, isChecked ->
            presenter.isPro = isChecked
            if (isChecked) {
                presenter.view.showStartDateLabel()
                presenter.view.showEndDateField()
            } else {
                presenter.view.hideStartDateLabel()
                presenter.view.hideEndDateField()
            }
        }
    }

    override fun showProDurationHint() {
        // Sets alpha at once, with no animation, unlike showStartDateLabel.
        pro_wreath.setAlpha(1f)
        pro_label.setAlpha(1f)
        stars.setAlpha(1f)
    }

    override fun hideProDurationHint() {
        pro_wreath.setAlpha(0f)
        pro_label.setAlpha(0f)
        stars.setAlpha(0f)
    }

    override fun showStartDateField() {
        // Both date fields are enabled and shown together, instantly.
        start_date.setClickable(true)
        end_date.setClickable(true)
        start_date_container.setAlpha(1f)
        end_date_container.setAlpha(1f)
    }

    override fun hideStartDateField() {
        start_date.setClickable(false)
        end_date.setClickable(false)
        start_date_container.setAlpha(0f)
        end_date_container.setAlpha(0f)
    }

    /**
     * Same fields as showStartDateField, but each container fades in over 200 ms.
     */
    override fun showEndDateField() {
        start_date.setClickable(true)
        end_date.setClickable(true)
        start_date_container.setAlpha(0f)
        // Alpha is reset to 0 first so the fade always runs from invisible, even if the field was
        // already shown.
        start_date_container.animate().alpha(1f).setDuration(200).start()
        end_date_container.setAlpha(0f)
        end_date_container.animate().alpha(1f).setDuration(200).start()
    }

    override fun hideEndDateField() {
        start_date.setClickable(false)
        end_date.setClickable(false)
        // Starting from 1 makes the 200 ms fade-out visible even if the container was hidden.
        start_date_container.setAlpha(1f)
        start_date_container.animate().alpha(0f).setDuration(200).start()
        end_date_container.setAlpha(1f)
        end_date_container.animate().alpha(0f).setDuration(200).start()
    }

    override fun setStartDate(date: Date?) {
        // The hint animation is off while the text changes, so the floating hint moves without
        // animating; a null date clears the field.
        start_date_container.setHintAnimationEnabled(false)
        if (date != null) {
            start_date.setText(formatDate(date))
        } else {
            start_date.setText(null)
        }
        start_date_container.setHintAnimationEnabled(true)
    }

    override fun setEndDate(date: Date?) {
        // The end field's hint animation is toggled on end_date_layout rather than a container
        // named like the start one.
        end_date_layout.setHintAnimationEnabled(false)
        if (date != null) {
            end_date.setText(formatDate(date))
        } else {
            end_date.setText(null)
        }
        end_date_layout.setHintAnimationEnabled(true)
    }

    /**
     * Despite the name, OK writes the start date to the presenter; the picker is bounded by
     * minDate and, when not null, maxDate.
     */
    override fun showDateRangePicker(selectedDate: Calendar, minDate: Timestamp, maxDate: Timestamp?) {
        val dialog = dialogFactory.createColorPickerDialog()
        dialog.setDate(selectedDate)
        dialog.setMinDate(minDate)
        dialog.setMaxDate(maxDate)
        dialog.setListener(object : OkCancelDialog.OkCancelListener {
            override fun onOkClicked(dialog: Dialog?) {
                // The dialog from createColorPickerDialog is cast to DatePickerDialog here, so it
                // must be one or OK throws.
                val date: Calendar = (dialog as DatePickerDialog).getSelectedDate()
                presenter.setStartDate(date)
                dialog.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog) {
                dialog.cancel()
            }
        })
        dialog.show()
    }

    /**
     * Only a lower bound is applied, and OK writes the end date.
     */
    override fun showDatePicker(selectedDate: Calendar, minDate: Timestamp) {
        val dialog = dialogFactory.createColorPickerDialog()
        dialog.setDate(selectedDate)
        dialog.setMinDate(minDate)
        dialog.setListener(object : OkCancelDialog.OkCancelListener {
            override fun onOkClicked(dialog: Dialog?) {
                val date: Calendar = (dialog as DatePickerDialog).getSelectedDate()
                presenter.setEndDate(date)
                dialog.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog) {
                dialog.cancel()
            }
        })
        dialog.show()
    }

    override fun showStartDateLabel() {
        pro_label.setAlpha(0f)
        pro_label.setScaleX(0f)
        pro_label.setScaleY(0f)
        // The label grows from zero after a 200 ms delay with overshoot tension 3, so it settles
        // about 400 ms after the call, after the wreath.
        val showAnimator = pro_label.animate()
                .alpha(1f)
                .scaleY(1f)
                .scaleX(1f)
                .setStartDelay(200)
                .setInterpolator(OvershootInterpolator(3f))
                .setDuration(200)
        showAnimator.start()
        pro_wreath.setAlpha(0f)
        pro_wreath.setScaleX(0.8f)
        pro_wreath.setScaleY(0.8f)
        // The wreath grows from 0.8 with no delay over 200 ms.
        pro_wreath.animate()
                .alpha(1f)
                .scaleY(1f)
                .scaleX(1f)
                .setDuration(200)
                .start()
        stars.setAlpha(0f)
        stars.animate().alpha(1f).setDuration(200).start()
    }

    override fun hideStartDateLabel() {
        // The wreath only fades; its scale stays at 1.
        pro_wreath.animate()
                .alpha(0f)
                .scaleY(1f)
                .scaleX(1f)
                .setDuration(200)
                .start()
        stars.animate().alpha(0f).setDuration(200).start()
        // Start delay and interpolator are reset because the view's animator keeps those set by
        // showStartDateLabel.
        pro_label.animate()
                .alpha(0f)
                .scaleY(0f)
                .scaleX(0f)
                .setStartDelay(0)
                .setInterpolator(LinearInterpolator())
                .setDuration(200)
                .start()
    }

    override fun showEndDateLabel() {
        // Shows the clear button that resets the end date to null.
        clear_button.setVisibility(View.VISIBLE)
    }

    override fun hideEndDateLabel() {
        clear_button.setVisibility(View.GONE)
    }

    override fun showProgress() {
        // A new dialog is made on each call, coloured by accent.count(), and cannot be dismissed
        // by the user.
        progressDialog = LoadingDialog(this, R.string.club_member_pro_loading)
        progressDialog?.setProgressColor(accent.count())
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun hideProgress() {
        // Does nothing if showProgress never ran.
        progressDialog?.dismiss()
    }

    override fun showError() {
        // One generic save error message is shown for any failure.
        dialogFactory.createMessageDialogRes(R.string.general_save_error).show()
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * Resolved from resources on each access.
     */
    private val secondaryTextColor: Int
        get() = ContextCompat.getColor(this, R.color.edit_text_secondary_color)

    companion object {
        // Intent key read by getClientId; callers must store a Long under it.
        val localMemberIdExtra = "extra_local_member_id"

        private fun formatDate(date: Date): String {
            // Uses the SHORT style in the locale from LocaleUtils, building a new formatter on
            // each call.
            val dateInstance = DateFormat.getDateInstance(DateFormat.SHORT, LocaleUtils.findSupportedLocale())
            return dateInstance.format(date)
        }
    }
}
