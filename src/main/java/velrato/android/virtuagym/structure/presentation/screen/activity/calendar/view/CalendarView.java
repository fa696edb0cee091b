/*
 * Operations the calendar presenter drives on its screen: moving to a date, reading and storing
 * the selected date, toggling the today button and setting the title.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view;

import velrato.android.common.structure.data.metrics.Timestamp;

public interface CalendarView {
	void showDate(Timestamp month);

	Timestamp getSelectedDate();

	void setSelectedDate(Timestamp month);

	void showCurrentMonthButton();

	void hideCurrentMonthButton();

	void setTitle(String title);
}
