/*
 * Lays out a month page as a 7-column, 6-row grid of day cells and binds each existing child view
 * to one date in a run of consecutive days. bindDays walks the children in order from gridStart,
 * moving a Calendar forward one day per child, and stores a DayViewHolder for each child in the
 * days list. bindDayItems later reuses those holders by index to show per-day icons taken from a
 * MonthState. Order matters: bindDayItems only touches children whose index already has a holder,
 * so it shows nothing until bindDays has run.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.DayCell;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.MonthState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ActivityCalenderPageGridLayout extends GridLayout {

	/**
	 * Holders in child order; index i stands for gridStart plus i days, which bindDayItems relies
	 * on when it rebuilds the date for each index.
	 */
	private List<DayViewHolder> days = new ArrayList<>();

	public ActivityCalenderPageGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setColumnCount(7);
		setRowCount(6);
	}

	public final void bindDays(Timestamp month, Timestamp gridStart) {

		int childCount = getChildCount();
		Calendar calendar = Timestamp.toCalendar(gridStart);

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// Integer.MIN_VALUE leaves placement to GridLayout, and weight 1 shares space evenly;
			// the same spec serves as both row and column spec.
			GridLayout.Spec rowSpec = GridLayout.spec(Integer.MIN_VALUE, 1.0f);
			LayoutParams layoutParams = new LayoutParams(rowSpec, rowSpec);
			child.setLayoutParams(layoutParams);

			DayViewHolder holder = new DayViewHolder(child);
			Timestamp day = Timestamp.fromMillis(calendar.getTimeInMillis());
			holder.day = day;
			TextView date = (TextView) holder.itemView.findViewById(R.id.date);
			date.setText(String.valueOf(day.getDayOfMonth()));

			// Only the month field is compared, so leading and trailing days from neighbouring
			// months get the other-month colour.
			boolean isCurrentMonth = day.getMonth() == month.getMonth();
			int dateColor = isCurrentMonth ? R.color.calendar_day_number_current_month : R.color.calendar_day_number_other_month;
			((TextView) holder.itemView.findViewById(R.id.date)).setTextColor(holder.itemView.getResources().getColor(dateColor));

			// Today's background takes priority over the weekend or weekday choice.
			if (day.isSameDay(Timestamp.now())) {
				holder.itemView.setBackgroundResource(R.drawable.calendar_day_bg_today);
			} else {
				boolean isWeekend = (day.getDayOfWeek() == Calendar.SATURDAY) || (day.getDayOfWeek() == Calendar.SUNDAY);
				if (isWeekend) {
					holder.itemView.setBackgroundResource(R.drawable.calendar_day_bg_weekend);
				} else {
					holder.itemView.setBackgroundResource(R.drawable.calendar_day_bg_weekday);
				}

				holder.itemView.setClickable(true);
			}

			holder.itemView.setOnClickListener(new DayClickListener(holder));

			// The calendar advances after binding, so child 0 gets gridStart itself, child 1 the
			// next day, and so on.
			calendar.add(Calendar.DATE, 1);

			days.add(holder);
		}
	}

	public final void bindDayItems(MonthState monthState) {
		int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			if (i < days.size()) {
				// Adding i days to the grid start gives the date of child i; for example, i = 3 is
				// three days after gridStart, which may already fall in the next month.
				Calendar currentDayOfMonth = monthState.getGridStartCalendar();
				currentDayOfMonth.add(Calendar.DATE, i);

				Timestamp currentDate = Timestamp.fromMillis(currentDayOfMonth.getTimeInMillis());

				// Entries in monthState.days are keyed by yyyy-MM-dd strings; a date with no entry
				// falls back to a DayCell built from the date alone.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
				String dateAsString = formatter.format(currentDate.toDate());
				DayCell currentDayCell = monthState.days.get(dateAsString);
				if (currentDayCell == null) {
					currentDayCell = new DayCell(currentDate);
				}

				DayViewHolder holder = days.get(i);
				holder.bindDayItem(currentDayCell);
			}
		}
	}
}
