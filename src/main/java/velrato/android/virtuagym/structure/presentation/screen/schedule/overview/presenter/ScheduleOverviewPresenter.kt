/*
 * Drives the schedule overview screen. refresh asks the view to load, and SchedulesLoadedAction
 * takes the loaded list, keeps the active schedules sorted by order, and selects one.
 * selectSchedule stores the chosen id in prefs under primary_club.selected_schedule_id, and the
 * next load reads it back. selectedDate holds the current day and feeds the view's date header.
 * view, selectedDate and activeSchedules are lateinit, so each must be set before any method that
 * reads it.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.presenter

import com.google.gson.Gson
import velrato.android.common.VelratoAppBase
import velrato.android.common.AnalyticsTracker
import velrato.android.common.structure.data.network.NetworkDetector
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter
import velrato.android.common.structure.presentation.transition.TransitionAnimation
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.store.ScheduleOverviewInteractor
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ScheduleOverviewPresenter {

    /**
     * getSelectedScheduleId is the only method the presenter reads from the view;
     * SchedulesLoadedAction ignores its result when it is null or -1.
     */
    interface ScheduleView {
        fun loadSchedules()
        fun showScheduleNames(names: List<String>)
        fun showDateLabel(date: String?)
        fun showSelectedDateValue(currentDay: Timestamp)
        fun selectScheduleIndex(indexOf: Int)
        fun selectScheduleId(id: Long)
        fun getSelectedScheduleId(): Long?
        fun showDateHeader(newDate: Timestamp)
        fun scrollToSelected()
        fun showLoading()
        fun showEmptyState()
        fun hideLoading()
        fun showError()
        fun showLoader()
        fun hideLoader()
        fun showScheduleSpinner()
        fun showScheduleUnavailable()
        fun setupCalendar()
        fun refreshCalendar()
        fun scrollToDate(timestamp: Timestamp)
        fun showDatePicker(selectedDate: Timestamp)
    }

    lateinit var view: ScheduleView

    lateinit var selectedDate: Timestamp

    /**
     * Replaced wholesale on each SchedulesLoadedAction call by the active, sorted list;
     * findSchedule and selectSchedule throw if called before the first load.
     */
    lateinit var activeSchedules: List<ScheduleJsonModel>

    @Inject
    lateinit var scheduleStore: ScheduleOverviewInteractor

    @Inject
    lateinit var dataStore: AnalyticsTracker

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var reporter: NetworkDetector

    @Inject
    lateinit var navigator: Navigator

    val subscriptions: CompositeSubscription = CompositeSubscription()

    val SECONDS_IN_DAY = 86400

    /**
     * Shows the loading state before asking the view to load. ReloadAction calls this for any
     * emitted value.
     */
    fun refresh() {
        view.showLoading()
        view.loadSchedules()
    }

    fun selectSchedule(schedule: ScheduleJsonModel) {
        // Returns -1 when the schedule is not in activeSchedules, and that value is passed on to
        // the view unchanged.
        val index = activeSchedules.indexOf(schedule)
        view.selectScheduleIndex(index)
        view.selectScheduleId(schedule.scheduleId)
        // Written on every selection, so the next load finds this id through the stored preference
        // when the view reports no selection of its own.
        VelratoAppBase.prefs.putLong("primary_club.selected_schedule_id", schedule.scheduleId)
    }

    /**
     * A linear search that returns the first schedule with that id, or null when none matches.
     * This includes ids of deleted schedules that the load filter removed.
     */
    fun findSchedule(scheduleId: Long): ScheduleJsonModel? = activeSchedules.find { it.scheduleId == scheduleId }

    /**
     * Reselecting the tab goes back to today.
     */
    fun onTabReselected() {
        setSelectedDate(Timestamp.now())
    }

    fun showSelectedDate() {
        // Throws if selectedDate has never been set, because the lateinit property has no initial
        // value.
        view.showSelectedDateValue(selectedDate)
    }

    // The JVM name keeps this apart from the selectedDate property's own setter.
    @JvmName("selectDate")
    fun setSelectedDate(timestamp: Timestamp) {
        // The field is assigned before the header is shown, so showSelectedDate called afterwards
        // shows this timestamp.
        selectedDate = timestamp
        view.showDateHeader(timestamp)
    }

    fun showDate(newDate: Timestamp) {
        view.showDateLabel(dateFormatter.formatTimestampForDisplay(newDate))
    }

    fun openEventDetail(item: ScheduleEvent) {
        // The event is handed to the detail screen as a JSON string, not as an object.
        val gson = Gson()
        val serialized = gson.toJson(item)
        navigator.startActivityWithTransition(
                ScheduleEventDetailActivity.createIntent(navigator.activity, serialized),
                TransitionAnimation.PUSH_IN_FROM_RIGHT
        )
    }

    /**
     * The type parameter is unchecked; the value passed in must be a List of ScheduleJsonModel, or
     * the cast throws.
     */
    class SchedulesLoadedAction<T>(private val presenter: ScheduleOverviewPresenter) : Action1<T> {
        /**
         * Runs once per emitted list. Each run rebuilds activeSchedules and may rewrite the stored
         * schedule id through selectSchedule.
         */
        override fun call(schedules: T) {
            @Suppress("UNCHECKED_CAST")
            val mutableSchedule = (schedules as List<ScheduleJsonModel>).toMutableList()

            presenter.view.showLoading()
            // Only schedules with deleted equal to 0 are kept, sorted by their order field;
            // indexes passed to the view refer to this filtered list.
            presenter.activeSchedules = mutableSchedule
                    .filter { it.deleted == 0 }
                    .sortedWith(ScheduleComparator<ScheduleJsonModel>())

            // pick default schedule
            if (presenter.activeSchedules.isNotEmpty()) {
                // Names follow the filtered, sorted order, so a name's position matches the index
                // later passed to selectScheduleIndex.
                presenter.view.showScheduleNames(presenter.activeSchedules.map { it.name })

                // Example: prefs hold 7 and the view reports 9, both active. The schedule for 7 is
                // found first and then replaced by the one for 9. If prefs hold 0 and the view
                // reports -1, both lookups are skipped and the first schedule is used.
                var defaultSchedule: ScheduleJsonModel? = null
                // A stored schedule id only counts if it is positive.
                val preferredScheduleId = VelratoAppBase.prefs.getLong("primary_club.selected_schedule_id")
                if (preferredScheduleId > 0) {
                    defaultSchedule = presenter.findSchedule(preferredScheduleId)
                }
                // An id already selected in the view wins over the stored preference; -1 means
                // nothing is selected.
                val explicitSelectedId = presenter.view.getSelectedScheduleId()
                if (explicitSelectedId != null && explicitSelectedId != -1L) {
                    defaultSchedule = presenter.findSchedule(explicitSelectedId)
                }
                // Falls back to the first schedule by order when neither id matches an active
                // schedule. The list is known to be non-empty here, so first() cannot throw.
                if (defaultSchedule == null) {
                    defaultSchedule = presenter.activeSchedules.first()
                }
                // This also writes the chosen id back to prefs, so the fallback becomes the stored
                // preference.
                presenter.selectSchedule(defaultSchedule)
                presenter.view.scrollToSelected()
            }

            // Runs on both paths. When the filtered list is empty, nothing is selected and no
            // empty state is shown here.
            presenter.view.hideLoading()
        }
    }

    /**
     * Ignores the emitted value and restarts loading through refresh.
     */
    class ReloadAction<T>(private val presenter: ScheduleOverviewPresenter) : Action1<T> {
        override fun call(t: T) {
            presenter.refresh()
        }
    }

    /**
     * Casts both arguments, so it only works on ScheduleJsonModel values; schedules with equal
     * order compare as equal.
     */
    class ScheduleComparator<T> : Comparator<T> {
        /**
         * Example: orders 3 and 5 give a negative result, so order 3 sorts first. sortedWith is
         * stable, so schedules with equal order keep their incoming order.
         */
        override fun compare(p1: T, p2: T): Int {
            val order1 = (p1 as ScheduleJsonModel).order
            val order2 = (p2 as ScheduleJsonModel).order
            return order1.compareTo(order2)
        }
    }
}
