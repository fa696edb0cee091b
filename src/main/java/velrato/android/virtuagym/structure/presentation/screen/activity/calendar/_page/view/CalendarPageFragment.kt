/*
 * Shows one month page of a calendar: it labels the weekday header row starting from the app's
 * configured first day of the week, then binds itself to CalendarPagePresenter, which calls back
 * setupMonth to lay out the day grid and showDayItems to fill it. The presenter is injected in
 * onCreate, bound in onViewCreated once the header is ready, asked to load the month on every
 * resume, and unbound on pause. The month to show comes from the fragment's arguments, falling
 * back to the current time.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import velrato.android.common.VelratoAppBase
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.MonthState
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.presenter.CalendarPagePresenter
import javax.inject.Inject

class CalendarPageFragment : Fragment(), CalendarPageView {

    @Inject lateinit var presenter: CalendarPagePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentFactory
                .createScreenComponent(activity)
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_calendar_month, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val firstDayOfWeek = VelratoAppBase.getFirstDayOfWeek()
        // The layout root must be a ViewGroup whose first child is a row of at least seven
        // TextViews, one per weekday.
        val daysGrid = this.view as ViewGroup
        val daysRow = daysGrid.getChildAt(0) as ViewGroup

        for (i in 0..6) {
            // Rotates Calendar-style day numbers 1..7 so the row begins at firstDayOfWeek, e.g.
            // firstDayOfWeek 2 gives i=0 → (0+2-1)%7+1 = 2 and i=6 → (6+1)%7+1 = 1, wrapping back
            // to the first value.
            var dayOfWeek = (i + firstDayOfWeek - 1) % 7 + 1
            var dayText = DateUtils.getDayOfWeekString(dayOfWeek, DateUtils.LENGTH_LONG)
            if (dayText.length > 4) {
                // Full day names longer than four characters are replaced by their medium-length form.
                dayText = DateUtils.getDayOfWeekString(dayOfWeek, DateUtils.LENGTH_MEDIUM)
            }
            // Upper-cases only the first character and keeps the rest as DateUtils returned it.
            dayText = dayText.substring(0, 1).toUpperCase() + dayText.substring(1)
            (daysRow.getChildAt(i) as TextView).text = dayText
        }

        // Bound only after the header is filled, so presenter callbacks that touch the grid find a
        // fully built view.
        presenter.bindView(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.loadMonth()
    }

    override fun onPause() {
        super.onPause()
        presenter.unbindView()
    }

    /**
     * Reads epoch millis stored under "extra_selected_date"; arguments must be set or the non-null
     * assertion throws.
     */
    override fun getSelectedDate() =
            arguments!!
                    .getLong("extra_selected_date", System.currentTimeMillis())
                    .let { Timestamp.fromMillis(it) }

    override fun setupMonth(pageItem: MonthState) {
        // Callable only while the view exists, since view is asserted non-null.
        view!!.findViewById<ActivityCalenderPageGridLayout>(R.id.grid).bindDays(pageItem.monthDate, pageItem.gridStart)
    }

    override fun showDayItems(pageItem: MonthState) {
        view!!.findViewById<ActivityCalenderPageGridLayout>(R.id.grid).bindDayItems(pageItem)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
