/*
 * Shows one club member's credit for a single service, and lets the user step the amount up or
 * down, pick a valid-until date, add a note and save, above a list of that credit's history from
 * the last year. The credit comes from the launching intent and is stored on the injected
 * presenter. The activity then works as the presenter's CreditHistoryView: click handlers change
 * presenter state (changeAmount, calendar), and the presenter's handlers call back into the show
 * and hide methods here. The history load and the save are both Rx subscriptions. Their results
 * reach handler objects that wrap the presenter, and each subscription is added to
 * presenter.subscriptions so that onDestroy can drop it.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.credit.view

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import velrato.android.common.structure.data.RxUtils
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse
import velrato.android.common.structure.data.parser.ParseResponseFunc
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.domain.api.clubmembercredithistory.request.ClubMemberCreditHistoryRequest
import velrato.android.common.structure.domain.color.ActivityCounter
import velrato.android.common.structure.domain.holder.database.MemberPermissions
import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit
import velrato.android.common.structure.domain.model.member.MemberOperation
import velrato.android.common.structure.domain.units.DpConverter
import velrato.android.common.structure.presentation.editor.KeyboardController
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog.LoadingDialog
import velrato.android.common.ui.dialog2.OkCancelDialog
import velrato.android.common.ui.picker2.DatePickerDialog
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.activity.LaunchActivity
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.model.CreditHistoryItem
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.presenter.CreditHistoryPresenter
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.presenter.ErrorHandler
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.presenter.FunctionSubscriber
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.presenter.ListHandler
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.presenter.LoadErrorHandler
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.presenter.SuccessHandler
import rx.Single
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject

class ClubMemberCreditDetailActivity : LaunchActivity(), CreditHistoryPresenter.CreditHistoryView {

    companion object {
        /**
         * Intent extra name under which the launcher must put a Serializable ClubMemberCredit;
         * getCredit casts it back, and a missing or wrong extra makes that cast throw.
         */
        val extraKey: String = "extra_club_member_credit"

        // keeps the top part aligned with the first item of the scrolled list
        fun updateTopPartTranslation(activity: ClubMemberCreditDetailActivity, recyclerView: RecyclerView?) {
            if (recyclerView != null) {
                // Uses whatever view the list currently shows first, which after scrolling is not
                // necessarily adapter position 0.
                val firstItem: View = recyclerView.getChildAt(0)

                val itemTop = firstItem.y

                val topPart = activity.findViewById<RelativeLayout>(R.id.top_part)
                // The first item's y minus the list's top padding gives the offset. Example: with
                // paddingTop 300 px the first item rests at y 300, giving translation 0; after
                // scrolling it up to y 120 the top part moves to -180, rising with the list.
                topPart.translationY = itemTop - activity.findViewById<RecyclerView>(R.id.list).paddingTop
            }
        }
    }

    @Inject lateinit var presenter: CreditHistoryPresenter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var accent: ActivityCounter
    @Inject lateinit var keyboardController: KeyboardController
    @Inject lateinit var dimensionConverter: DpConverter
    @Inject lateinit var context: Context
    /**
     * Read by onPrepareOptionsMenu; false until showChangeLabel runs, so the save item starts
     * hidden.
     */
    private var saveMenuVisible: Boolean = false
    /**
     * Holds only the most recent dialog from showContent, which hideLoading dismisses.
     */
    private var loadingDialog = null as LoadingDialog?
    private val paddingWithoutNotes = 246f
    private val paddingWithDownIndicator = 342f
    private val paddingWithValidUntil = 404f
    private val paddingUnlimited = 296f

    private val adapter = CreditHistoryAdapter()

    override public fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_club_member_credit_detail)

        // Injection must come before anything below that reads context, presenter or the other
        // injected fields.
        ComponentFactory.createActivityComponent(this).inject(this)

        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))

        findViewById<BrandAwareImageView>(R.id.decrease_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Each tap moves the pending change by exactly one, then asks the presenter to
                // update the credit view from the new value.
                presenter.changeAmount--
                presenter.updateCreditView()
            }
        })

        findViewById<BrandAwareImageView>(R.id.increase_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.changeAmount++
                presenter.updateCreditView()
            }
        })

        val notesEdit = findViewById<TextInputEditText>(R.id.notes)
        notesEdit.supportBackgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.edit_text_secondary_color))

        val validUntil = findViewById<TextInputEditText>(R.id.valid_until)
        validUntil.supportBackgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.edit_text_secondary_color))

        // Both a click and gaining focus open the date dialog, because the first tap on an
        // unfocused text field gives it focus without a click.
        findViewById<TextInputEditText>(R.id.valid_until)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.showCurrentDate()
            }
        });

        findViewById<TextInputEditText>(R.id.valid_until)!!.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (hasFocus) {
                    presenter.showCurrentDate()
                }
            }
        });

        findViewById<RecyclerView>(R.id.list).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter

            // Every scroll event re-aligns the top part with the list through the companion
            // helper.
            findViewById<RecyclerView>(R.id.list)!!.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateTopPartTranslation(this@ClubMemberCreditDetailActivity, recyclerView)
                }
            })
        }

        // The view and credit must be set on the presenter before updateCreditView and the history
        // request below, which both use them.
        presenter.view = this
        presenter.credit = getCredit()
        showPicture(presenter.credit.serviceName)
        // Unlimited credits get the back arrow, no save item and the unlimited card. Limited
        // credits get the limited card, plus the cancel icon, save item and +/- buttons only with
        // the ADD_OR_SUBTRACT_CREDITS permission; without it the buttons are made invisible.
        if (presenter.credit.creditUnlimited) {
            hideSpinner()
            hideChangeLabel()
            showDatePicker()
        } else {
            if (MemberPermissions.hasPermission(MemberOperation.ADD_OR_SUBTRACT_CREDITS)) {
                showSpinner()
                showChangeLabel()
                hideErrorState()
            } else {
                hideSpinner()
                hideChangeLabel()
                showRetry()
            }
            hideEmptyState()
            presenter.updateCreditView()
        }

        val errorHandler = ErrorHandler(presenter)
        // The history window starts at the current instant moved back one calendar year.
        val c = Calendar.getInstance()
        c.add(Calendar.YEAR, -1)
        val timestampOneYearAgo = Timestamp.fromMillis(c.timeInMillis)

        // loads the credit history of the last year, parsed and mapped to list items
        var items = RxUtils.applySchedulers(presenter.creditApi.executeApiRequest(ClubMemberCreditHistoryRequest(presenter.credit.clubId, presenter.credit.memberId, presenter.credit.serviceType, timestampOneYearAgo))
                .map(ParseResponseFunc(presenter.creditApi.history))
                .map(JsonListMapper<CreditHistoryItem>(presenter.creditApi.credit)))
                .subscribe(ListHandler<Any>(presenter), FunctionSubscriber(errorHandler) as rx.functions.Action1<Throwable>)
        // Registering the request here lets onDestroy cancel it through subscriptions.clear().
        presenter.subscriptions.add(items)
    }

    public override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Clearing cancels any pending history load or save, so their handlers do not run after
        // the screen is destroyed.
        presenter.subscriptions.clear()
        super.onDestroy()
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    public override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val saveMenu = menu.findItem(R.id.menu_save)
        saveMenu.isVisible = saveMenuVisible
        return super.onPrepareOptionsMenu(menu)
    }


    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // Shows the non-cancelable loading dialog before the request starts, so it stays up
            // until a handler ends it.
            presenter.view.showLoading()
            var successHandler = SuccessHandler(presenter)
            var loadErrorHandler = LoadErrorHandler(presenter)
            // Null when no date has been picked yet.
            var timestamp: Timestamp? = presenter.calendar?.let { Timestamp.fromMillis(it.timeInMillis) }
            val request: Single<ServerTimeApiResponse>
            // Only a positive change sends the picked date; zero or negative changes send null.
            // Example: +3 with a picked date sends that date, while -2 sends none even if one was
            // picked.
            if (presenter.changeAmount > 0) {
                request = presenter.creditHolder.credit.createCredit(presenter.credit, presenter.changeAmount, presenter.view.getNote(), timestamp)
            } else {
                request = presenter.creditHolder.credit.createCredit(presenter.credit, presenter.changeAmount, presenter.view.getNote(), null)
            }
            // Success and failure are routed to handlers wrapping the presenter. Registering the
            // save with the subscriptions lets onDestroy cancel it as well.
            var save = RxUtils.applySchedulers(request).subscribe(FunctionSubscriber(successHandler), FunctionSubscriber(loadErrorHandler) as rx.functions.Action1<Throwable>)
            presenter.subscriptions.add(save)
        }
        // Returning false leaves the selection to normal menu processing, including for the save
        // item.
        return false
    }

    fun showPicture(title: String) {
        val toolbar = findViewById<BrandAwareToolbar>(R.id.toolbar)
        toolbar.setTitle(title)
    }

    fun hideSpinner() {
        displayBackArrow(findViewById<BrandAwareToolbar>(R.id.toolbar))
    }

    fun showSpinner() {
        displayCancel(findViewById<BrandAwareToolbar>(R.id.toolbar))
    }

    override fun showChangeLabel() {
        // invalidateOptionsMenu makes Android call onPrepareOptionsMenu again, which applies this
        // flag to the save item.
        saveMenuVisible = true
        invalidateOptionsMenu()
    }

    override fun hideChangeLabel() {
        saveMenuVisible = false
        invalidateOptionsMenu()
    }

    /**
     * Shows the limited-credit card and hides the unlimited one; showDatePicker does the reverse.
     */
    fun hideEmptyState() {
        val cardContentLimited = findViewById<RelativeLayout>(R.id.card_content_limited)
        cardContentLimited.visibility = View.VISIBLE
        val cardContentUnlimited = findViewById<LinearLayout>(R.id.card_content_unlimited)
        cardContentUnlimited.visibility = View.GONE
    }

    fun showDatePicker() {
        val cardContentLimited = findViewById<LinearLayout>(R.id.card_content_unlimited)
        cardContentLimited.visibility = View.VISIBLE
        val cardContentUnlimited = findViewById<RelativeLayout>(R.id.card_content_limited)
        cardContentUnlimited.visibility = View.GONE
        // Only this branch of the two card switches changes the list padding.
        setListPadding(paddingUnlimited)
    }

    override fun getCredit(): ClubMemberCredit {
        // Reads the extra anew on each call, so each call returns a freshly deserialized object
        // rather than presenter.credit.
        return intent.getSerializableExtra(extraKey) as ClubMemberCredit
    }

    override fun setCredit(amount: Int) {
        val amountView = findViewById<TextView>(R.id.amount)
        amountView.text = amount.toString()
    }

    override fun showNoChange() {
        val amountView = findViewById<TextView>(R.id.amount_info)
        amountView.setTextColor(ContextCompat.getColor(context, R.color.fg_text_secondary))
        amountView.text = getString(R.string.club_member_credit_current)
    }

    override fun setIncrease(amount: Int) {
        val amountView = findViewById<TextView>(R.id.amount_info)
        amountView.setTextColor(ContextCompat.getColor(context, R.color.credit_modification_increase))
        amountView.text = getString(R.string.club_member_credit_increase, amount)
    }

    override fun setDecrease(amount: Int) {
        val amountView = findViewById<TextView>(R.id.amount_info)
        amountView.setTextColor(ContextCompat.getColor(context, R.color.credit_modification_decrease))
        amountView.text = getString(R.string.club_member_credit_decrease, amount)
    }

    override fun showIncreaseIcon() {
        val indicatorUp = findViewById<ImageView>(R.id.indicator_up)
        indicatorUp.visibility = View.VISIBLE
    }

    override fun hideIncreaseIcon() {
        val indicatorUp = findViewById<ImageView>(R.id.indicator_up)
        // INVISIBLE rather than GONE keeps the arrow's space, so the layout around it does not
        // shift.
        indicatorUp.visibility = View.INVISIBLE
    }

    override fun showDecreaseIcon() {
        val indicatorDown = findViewById<ImageView>(R.id.indicator_down)
        indicatorDown.visibility = View.VISIBLE
        setListPadding(paddingWithDownIndicator)
    }

    override fun showTimestamp() {
        // Hides the down arrow but, unlike showDecreaseIcon, leaves the list padding unchanged.
        val indicatorDown = findViewById<ImageView>(R.id.indicator_down)
        indicatorDown.visibility = View.INVISIBLE
    }

    fun hideErrorState() {
        val increaseButton = findViewById<BrandAwareImageView>(R.id.increase_button)
        increaseButton.visibility = View.VISIBLE
        val decreaseButton = findViewById<BrandAwareImageView>(R.id.decrease_button)
        decreaseButton.visibility = View.VISIBLE
    }

    fun showRetry() {
        // INVISIBLE keeps the buttons' space in the card, so the amount stays in place when
        // editing is not allowed.
        val increaseButton = findViewById<BrandAwareImageView>(R.id.increase_button)
        increaseButton.visibility = View.INVISIBLE
        val decreaseButton = findViewById<BrandAwareImageView>(R.id.decrease_button)
        decreaseButton.visibility = View.INVISIBLE
    }

    override fun showSaveButton() {
        val notesContainer = findViewById<TextInputLayout>(R.id.notes_container)
        notesContainer.visibility = View.VISIBLE
    }

    override fun showNeutralFeedback() {
        val notesContainer = findViewById<TextInputLayout>(R.id.notes_container)
        notesContainer.visibility = View.GONE
        setListPadding(paddingWithoutNotes)
    }

    fun getNoteText(): String {
        // An empty field yields "" rather than null, so getNote always returns a string.
        return findViewById<TextInputEditText>(R.id.notes).text?.toString() ?: ""
    }

    override fun showFeedback() {
        val validUntilContainer = findViewById<TextInputLayout>(R.id.valid_until_container)
        validUntilContainer.visibility = View.GONE
    }

    private fun setListPadding(padding: Float) {
        // Converts the dp value to pixels, redraws the root, and jumps back to the first item so
        // the list starts right below the resized top area.
        findViewById<RecyclerView>(R.id.list).setPadding(0, dimensionConverter.dpToPx(padding), 0, 0)
        findViewById<RelativeLayout>(R.id.root).invalidate()
        findViewById<RecyclerView>(R.id.list).scrollToPosition(0)
    }

    override fun showPositiveFeedback() {
        val validUntilContainer = findViewById<TextInputLayout>(R.id.valid_until_container)
        validUntilContainer.visibility = View.VISIBLE
        setListPadding(paddingWithValidUntil)
    }

    override fun showDate(calendar: Calendar) {
        // The factory result is used as a date dialog: the OK handler casts it to
        // DatePickerDialog.
        var datePickerDialog = dialogFactory.createColorPickerDialog()
        // The earliest selectable date is the current moment, so past dates cannot be chosen.
        datePickerDialog.setMinDate(Timestamp.now())
        datePickerDialog.setListener(object : OkCancelDialog.OkCancelListener {
            override fun onOkClicked(dialog: Dialog?) {
                var datePicker = dialog as DatePickerDialog
                // Storing the date on the presenter is what the save path later reads to build the
                // timestamp.
                presenter.calendar = datePicker.selectedDate
                val format = presenter.view.getDateFormat()
                // Writes the picked date into the valid-until field in the device's date format.
                showTitle(format?.format(datePicker.selectedDate.time))
                dialog.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog) {
                dialog.cancel()
            }
        })
        datePickerDialog.show()
    }

    override fun getDateFormat(): DateFormat {
        // Uses the date format of the device's current locale and user settings.
        return android.text.format.DateFormat.getDateFormat(this)
    }

    fun showTitle(title: String?) {
        findViewById<TextInputEditText>(R.id.valid_until).setText(title)
    }

    fun showContent() {
        // Creates a new dialog on each call, colored with the value from accent.count().
        loadingDialog = LoadingDialog(this, R.string.club_member_credit_loading)
        loadingDialog?.setProgressColor(accent.count())
        // Not cancelable, so back or an outside tap cannot dismiss it; only hideLoading closes it.
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun resetCredit() {
        val constraintLayout = findViewById<ConstraintLayout>(R.id.constraint_layout)
        // Uses the window token of the layout's root container to hide the soft keyboard.
        keyboardController.hideKeyboard(constraintLayout.windowToken)
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showErrorState() {
        // Save failures show a modal message, while load failures go to showErrorMessage, which
        // replaces the list with text.
        dialogFactory.createMessageDialogRes(R.string.general_save_error).show()
    }

    override fun showErrorMessage(error: String) {
        // showErrorMessage, showEmptyState and showCredits each set the message, list and loader
        // together, so exactly one of the message or the list is visible and the loader is gone.
        findViewById<TextView>(R.id.message).text = error
        findViewById<TextView>(R.id.message).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.list).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
    }

    override fun showEmptyState() {
        findViewById<TextView>(R.id.message).text = getString(R.string.club_member_credit_history_none)
        findViewById<TextView>(R.id.message).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.list).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
    }

    override fun showCredits(items: List<CreditHistoryItem>) {
        // Replaces the adapter's items wholesale and redraws the whole list rather than individual
        // rows.
        adapter.items = items
        adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.message).visibility = View.GONE
        findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
    }
    override fun initToolbar() {
        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
    }

    override fun setTitle(title: String) {
        showPicture(title)
    }

    override fun setSubtitle(subtitle: String) {
        showTitle(subtitle)
    }

    override fun showLoading() {
        showContent()
    }

    override fun showUnlimitedCredit() {
        showDatePicker()
    }

    override fun hideUnlimitedCredit() {
        hideEmptyState()
    }

    override fun showHistory() {
        findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
    }

    override fun hideHistory() {
        findViewById<RecyclerView>(R.id.list).visibility = View.INVISIBLE
    }

    override fun getNote(): String {
        return getNoteText()
    }

    override fun clearNote() {
        findViewById<TextInputEditText>(R.id.notes).setText("")
    }
}
