package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ScreenEvent
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.data.parser.ParseResponseFunc
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.progresstracker.util.date.DateUtils2
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.common.structure.data.RxUtils
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog2.OkCancelDialog
import velrato.android.common.ui.picker2.DatePickerDialog
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.domain.api.schedule.request.SchedulesRequest
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.presenter.SchedulePresenter2.ReloadAction
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.presenter.SchedulePresenter2
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.presenter.SchedulePresenter2.SchedulesLoadedAction
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.adapter.ScheduleDayFragment
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.NavigationItem2
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarPagerAdapter as BaseCalendarPagerAdapter
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarViewPager
import java.util.Calendar
import javax.inject.Inject

/**
 * The view component of the schedule-presentation-component.
 */
class ScheduleOverviewFragment : Fragment(), SchedulePresenter2.ScheduleView, ScheduleDayFragment.OnEventItemClickedListener, NavigationItem2.NavigationItemListener {

    /**
     * Defaults to -1 when the fragment arguments carry no schedule id; stays 0 when there are no
     * arguments at all.
     */
    private var scheduleId: Long = 0
    /**
     * Schedule id handed to every day page created after it is set; pages built earlier keep the
     * id they were built with.
     */
    private var activeScheduleId: Long = 0
    /**
     * The spinner reports a selection once when its adapter is first set; this flag swallows that
     * first callback so it does not trigger a schedule switch and pager rebuild.
     */
    private var spinnerInitialized = false
    /**
     * Set once loadSchedules has asked for the list again, so a failing request is not repeated
     * without end.
     */
    private var schedulesReloaded = false
    @Volatile private lateinit var pagerAdapter: CalendarPagerAdapter
    /**
     * Day pages keyed by pager position, filled by createFragment and emptied whenever a new
     * adapter is built.
     */
    private val fragmentsByPosition = HashMap<Int, ScheduleDayFragment?>()
    /**
     * Position of the selected page; 0 means none selected yet, since real positions start near
     * FIRST_PAGE_INDEX.
     */
    @JvmField var pageIndex = 0
    @JvmField var showBackArrow = false

    @Inject lateinit var presenter: SchedulePresenter2
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var differenceInDaysCalculator: DateUtils2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            scheduleId = bundle.getLong(ScheduleActivity.EXTRA_SCHEDULE_ID, -1L)
        }
        setHasOptionsMenu(true)
        val injector = ComponentFactory.createScreenComponent(activity)
        injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_schedule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageButton>(R.id.previous_date_button).setOnClickListener(PreviousDateClickListener())
        view.findViewById<ImageButton>(R.id.next_date_button).setOnClickListener(NextDateClickListener())
        view.findViewById<TextView>(R.id.day_name).setOnClickListener(DayNameClickListener())
        setupToolbar()

        presenter.view = this
        presenter.selectedDate = Timestamp.now()
        presenter.dataStore.track(ScreenAnalyticsEvent(ScreenEvent.SCHEDULE))
        // Offline, the schedule list is not requested and the presenter refreshes on its own
        // instead.
        if (presenter.reporter.isConnected()) {
            presenter.view.showLoader()
            val interactor = presenter.scheduleStore
            val scheduleRequester = interactor.scheduleRequester
            val schedules = scheduleRequester
                    .executeApiRequest(SchedulesRequest(ProfileHelper.getCurrentClubId()))
                    .map(ParseResponseFunc(scheduleRequester.scheduleResponse))
            // Keeps only active schedules and sorts them by their order field before
            // SchedulesLoadedAction gets them; on error ReloadAction runs instead.
            val sortedSchedules = RxUtils.applySchedulers(schedules)
                    .map { result -> result.filter { it.deleted == 0 } }
                    .map { result -> result.sortedBy { it.order } }
            presenter.subscriptions.add(RxUtils.applySchedulers(sortedSchedules)
                    .subscribe(SchedulesLoadedAction(presenter), ReloadAction(presenter)))
        }
        else {
            presenter.refresh()
        }

        // Runs whether the request path or the refresh path was taken, so the date label shows
        // today right away.
        presenter.showDate(presenter.selectedDate)
    }

    override fun onPause() {
        super.onPause()
        // Subscriptions are cleared on pause, so a request still running when the screen is left
        // never delivers its result to this view.
        presenter.subscriptions.clear()
    }

    override fun onDetach() {
        super.onDetach()
        presenter.subscriptions.clear()
    }

    private fun initPager() {
        val activity = activity!!
        val fragmentManager = activity.supportFragmentManager
        pagerAdapter = CalendarPagerAdapter(fragmentManager)

        val viewPager = view!!.findViewById<CalendarViewPager>(R.id.view_pager)
        viewPager.adapter = pagerAdapter
        // One page on each side is kept alive, so neighbouring day fragments stay in
        // fragmentsByPosition while they are on screen.
        viewPager.offscreenPageLimit = 1
        // Move to correct date
        viewPager.currentItem = getFirstPageIndex()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var scrollState: Int = 0
            private var scrollChanged: Boolean = false
            private var lastScrollPage: Int = 0

            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
            }

            // On the first drag, reload the page the user is moving towards
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Runs once per gesture. scrollChanged is set here and cleared in onPageSelected,
                // so later scroll callbacks of the same drag do nothing.
                if (!scrollChanged && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Before any page has been selected, the pager's current item is taken as
                    // the current page.
                    if (pageIndex == 0) {
                        pageIndex = viewPager.currentItem
                    }
                    // On the first drag the direction comes from the reported position: it equals
                    // the current page when moving forward and is one less when moving back. After
                    // that it is taken the same way, e.g. position 502 with pageIndex 502 gives +1
                    // and reloads page 503.
                    val direction = if (lastScrollPage == 0) {
                        if (position == pageIndex) 1 else -1
                    }
                    else {
                        if (position == pageIndex) 1 else -1
                    }
                    val offset = pageIndex + direction
                    fragmentsByPosition[offset]?.reloadEvents()
                    scrollChanged = true
                    lastScrollPage = pageIndex
                }
            }

            override fun onPageSelected(position: Int) {
                pageIndex = position
                // Turns the position back into a date relative to today, e.g. position 503 is
                // three days from now.
                presenter.selectedDate = Timestamp.fromDayOffset(position - getFirstPageIndex())
                presenter.showDate(presenter.selectedDate)

                // A page reached by dragging was already reloaded in onPageScrolled; only pages
                // reached without a drag (buttons, date picker) are reloaded here.
                if (!scrollChanged) {
                    fragmentsByPosition[position]?.reloadEvents()
                }
                scrollChanged = false
            }
        })
    }

    override fun refreshCalendar() {
        // Rebuilds the pager so its pages are recreated, keeping the current position.
        val viewPager = view!!.findViewById<CalendarViewPager>(R.id.view_pager)
        // Reading the position before initPager matters, because initPager sets the pager back to
        // today's page.
        val currentItem = viewPager.currentItem

        initPager()
        view!!.findViewById<CalendarViewPager>(R.id.view_pager).currentItem = currentItem
    }

    private fun setupToolbar() {
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(view?.findViewById<BrandAwareToolbar>(R.id.toolbar))
        val actionbar = activity.supportActionBar
        actionbar?.setTitle(R.string.schedule)

        // Casts the host to BaseActivity; this only works when the hosting activity is one.
        if (showBackArrow) {
            (activity as BaseActivity).displayBackArrow(view?.findViewById<BrandAwareToolbar>(R.id.toolbar))
        }

        activity.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater?.inflate(R.menu.menu_club_events, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.datepicker) {
            presenter.showSelectedDate()
            return true
        }
        else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu!!.findItem(R.id.datepicker)
        // Sets the date-picker icon level to today's day of the month (1–31), so a level-list
        // drawable can show that day.
        item.icon.level = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        super.onPrepareOptionsMenu(menu)
    }

    override fun showScheduleSpinner() {
        val planSpinner = view?.findViewById<Spinner>(R.id.schedules_spinner)
        planSpinner?.visibility = View.VISIBLE
    }

    override fun scrollToDate(timestamp: Timestamp) {
        // The offset counts from today, not from the selected date, since page positions are
        // measured from today's page.
        val days = differenceInDaysCalculator.daysBetween(Timestamp.now(), timestamp)
        view!!.findViewById<CalendarViewPager>(R.id.view_pager).setCurrentItem(days + getFirstPageIndex(), true)
    }

    override fun showDateLabel(title: String?) {
        view?.findViewById<TextView>(R.id.day_name)?.text = title
    }

    override fun showScheduleUnavailable() {
        view?.findViewById<TextView>(R.id.schedule_unavailable_text)?.visibility = View.VISIBLE
    }

    override fun showScheduleNames(schedules: List<String>) {
        activity?.let {
            val adapter = ArrayAdapter<String>(it, android.R.layout.simple_spinner_item, schedules)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            view?.findViewById<Spinner>(R.id.schedules_spinner)?.adapter = adapter

            view?.findViewById<Spinner>(R.id.schedules_spinner)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, pos: Int, l: Long) {
                    if (spinnerInitialized) {
                        // pos indexes presenter.activeSchedules, so the spinner entries have to be
                        // in the same order as that list.
                        presenter.selectSchedule(presenter.activeSchedules[pos])
                        // Rebuilds the pager so its pages are recreated with the newly selected
                        // schedule id.
                        presenter.view.refreshCalendar()
                    }
                    else {
                        spinnerInitialized = true
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        }
    }

    /**
     * The value is never null: it is 0, -1 or the id passed in the arguments.
     */
    override fun getSelectedScheduleId(): Long? {
        return scheduleId
    }

    override fun selectScheduleIndex(index: Int) {
        view?.findViewById<Spinner>(R.id.schedules_spinner)?.setSelection(index)
    }

    override fun selectScheduleId(scheduleId: Long) {
        activeScheduleId = scheduleId
    }

    override fun hideLoader() {
        view?.findViewById<BrandAwareLoader>(R.id.schedule_loader)?.visibility = View.GONE
    }

    override fun showLoader() {
        view?.findViewById<BrandAwareLoader>(R.id.schedule_loader)?.visibility = View.VISIBLE
    }

    override fun setupCalendar() {
        initPager()
    }

    override fun showDatePicker(selectedDate: Timestamp) {
        val datePicker = dialogFactory.createDatePickerDialog()
        datePicker.setDate(selectedDate.calendar)

        datePicker.setListener(object : OkCancelDialog.OkCancelListener {
            override fun onOkClicked(dialog: Dialog) {
                val calendar = (dialog as DatePickerDialog).selectedDate
                presenter.setSelectedDate(Timestamp.fromMillis(calendar.timeInMillis))
                dialog.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }
        })

        datePicker.show()
    }

    override fun onEventClicked(item: ScheduleEvent) {
        presenter.openEventDetail(item)
    }

    override fun onTabEntered() {
        setupToolbar()
    }

    fun onTabReselected() {
        presenter.onTabReselected()
    }

    fun showMessage(message: String) {}

    override fun onTabExited() {}

    fun scrollToTop() {}

    fun resetView() {}

    /**
     * Loads the schedule list again after a failed load, once; offline, or when it fails again, the
     * schedule shows as unavailable.
     */
    override fun loadSchedules() {
        if (presenter.reporter.isConnected() && !schedulesReloaded) {
            schedulesReloaded = true
            val scheduleRequester = presenter.scheduleStore.scheduleRequester
            val schedules = scheduleRequester
                    .executeApiRequest(SchedulesRequest(ProfileHelper.getCurrentClubId()))
                    .map(ParseResponseFunc(scheduleRequester.scheduleResponse))
            presenter.subscriptions.add(RxUtils.applySchedulers(schedules)
                    .subscribe(SchedulesLoadedAction(presenter), ReloadAction(presenter)))
        }
        else {
            hideLoader()
            showScheduleUnavailable()
        }
    }

    override fun showSelectedDateValue(currentDay: Timestamp) {
        showDatePicker(currentDay)
    }

    override fun showDateHeader(newDate: Timestamp) {
        scrollToDate(newDate)
    }

    /**
     * The selected schedule is known: the pager is built for it, with the picker when there is a
     * choice.
     */
    override fun scrollToSelected() {
        if (presenter.activeSchedules.size > 1) {
            showScheduleSpinner()
        }
        setupCalendar()
    }

    override fun showLoading() {
        showLoader()
    }

    override fun hideLoading() {
        hideLoader()
    }

    override fun showEmptyState() {
        showScheduleUnavailable()
    }

    override fun showError() {
        showScheduleUnavailable()
    }

    override fun onTabTitleChanged(title: String) {}

    override fun onTabShown() {}

    override fun onTabHidden() {}

    override fun onTabLeft() {}

    inner class CalendarPagerAdapter(fragmentManager: FragmentManager) : BaseCalendarPagerAdapter(fragmentManager) {
        override fun getCalendarUnit(): BaseCalendarPagerAdapter.CalendarUnit {
            return BaseCalendarPagerAdapter.CalendarUnit.DAY
        }

        override fun createFragment(date: Timestamp, index: Int): Fragment {
            // Today's page always loads at once. Another page loads at once only if it is the
            // selected one, which is only known after a selection, because initPager resets
            // pageIndex to 0.
            val startLoading = index == getFirstPageIndex() || pageIndex == index && pageIndex != 0
            val fragment = ScheduleDayFragment.newInstance(date, activeScheduleId, startLoading)
            fragmentsByPosition[index] = fragment

            return fragment
        }

        /**
         * A new adapter makes the old fragment map and selected index stale, so both are reset
         * before any page is created.
         */
        init {
            fragmentsByPosition.clear()
            pageIndex = 0
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class PreviousDateClickListener: View.OnClickListener  {
        override fun onClick(v: View) {
            // Steps back by exactly SECONDS_IN_DAY, not by a calendar day, so the step can drift
            // across a DST change.
            presenter.setSelectedDate(Timestamp.fromSeconds(presenter.selectedDate.seconds - presenter.SECONDS_IN_DAY))
        }
    }

    private inner class NextDateClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            presenter.setSelectedDate(Timestamp.fromSeconds(presenter.selectedDate.seconds + presenter.SECONDS_IN_DAY))
        }
    }

    private inner class DayNameClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            presenter.showSelectedDate()
        }
    }

    companion object {

        /**
         * Page index that stands for today. Position p shows today plus (p - 500) days, so
         * position 497 is three days ago, and the pager can scroll backwards.
         */
        private const val FIRST_PAGE_INDEX = 500

        @JvmStatic
        fun getFirstPageIndex(): Int {
            return FIRST_PAGE_INDEX
        }
    }
}
