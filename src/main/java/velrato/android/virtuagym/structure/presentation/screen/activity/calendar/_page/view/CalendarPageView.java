/*
 * Contract a month page implements: build the grid for a MonthState, show that state's per-day
 * items, and report the selected date.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.MonthState;

public interface CalendarPageView {
	void setupMonth(MonthState monthState);

	void showDayItems(MonthState monthState);

	Timestamp getSelectedDate();
}
