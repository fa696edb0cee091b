/*
 * Click handler for one day cell that publishes the holder's date on CalendarPageBus.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view;

import android.view.View;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus;

final class DayClickListener implements View.OnClickListener {
	final DayViewHolder dayViewHolder;

	DayClickListener(DayViewHolder holder) {
		this.dayViewHolder = holder;
	}

	@Override
	public final void onClick(View view) {
		// The date is read when the click happens, not when the listener is built, so it is
		// whatever the holder holds at tap time.
		Timestamp day = this.dayViewHolder.day;

		CalendarPageBus.publish(day);
	}
}
