/*
 * Presenter for the month calendar screen. It keeps the view's selected month in step, sets a
 * capitalised month title, toggles the jump-to-today button and reports the viewed month to
 * analytics. Every entry point (attachView, onMonthSelected, goToToday) ends in updateMonth, which
 * stores the month on the view and then refreshes the title, button and analytics from
 * view.getSelectedDate(). attachView must run before the others, since they all use the view field
 * it sets.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar.presenter;

import velrato.android.common.structure.data.LocaleUtils;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view.CalendarView;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public final class CalendarPresenter {

	@Inject
	public AnalyticsTracker eventBus;

	private CalendarView view;
	/**
	 * Pending analytics timer; it is replaced on every refresh, so only the month still selected
	 * when the timer fires gets tracked.
	 */
	private Subscription subscription;

	public final void attachView(CalendarView view) {
		this.view = view;
		updateMonth(this.view.getSelectedDate());
	}

	public final void onMonthSelected(Timestamp month) {
		updateMonth(month);
	}

	public final void goToToday() {
		Timestamp today = Timestamp.now();
		view.showDate(today);
		updateMonth(today);
	}

	private void updateMonth(Timestamp month) {
		view.setSelectedDate(month);
		refresh();
	}

	private void refresh() {
		updateTitle();
		updateTodayButton();
		scheduleMonthEvent(view.getSelectedDate());
	}

	private void updateTitle() {
		view.setTitle(formatMonthTitle());
	}

	private String formatMonthTitle() {
		SimpleDateFormat monthFormatter = new SimpleDateFormat("MMMM yyyy", LocaleUtils.findSupportedLocale());
		String titleString = monthFormatter.format(view.getSelectedDate().toDate());
		// Only the first character is upper-cased, because some locales give lowercase month
		// names; "januari" becomes "Januari" and the rest is left unchanged.
		titleString = titleString.substring(0, 1).toUpperCase() + titleString.substring(1);

		return titleString;
	}

	private void updateTodayButton() {
		// The check is by day, so the button is hidden only when the selected date is today
		// itself, not for any other day in the current month.
		if (!view.getSelectedDate().isSameDay(Timestamp.now())) {
			view.showCurrentMonthButton();
		} else {
			view.hideCurrentMonthButton();
		}
	}

	// Tracks the month only once it has stayed selected for two seconds
	private void scheduleMonthEvent(Timestamp month) {
		// An earlier timer that is still running is cancelled before the new one starts, so each
		// refresh restarts the two-second wait.
		if (subscription != null) {
			if (!subscription.isUnsubscribed()) {
				subscription.unsubscribe();
			}

			subscription = null;
		}
		subscription = Observable.timer(2L, TimeUnit.SECONDS).take(1).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TrackMonthAction(month), new ErrorLogger());
	}

	final class TrackMonthAction implements rx.functions.Action1 {
		private Timestamp month;

		public TrackMonthAction(Timestamp month) {
			this.month = month;
		}

		@Override
		public final void call(Object value) {
			// Builds a month-year label and zero-pads one-digit months; for example, month 3 gives
			// "03-" followed by the output of Timestamp.formatYear.
			String monthLabel = (month.getMonth() < 10 ? "0" : "") + month.getMonth() + "-" + Timestamp.formatYear(month);
			eventBus.track(new ScreenAnalyticsEvent(ScreenEvent.CALENDAR_MONTH, monthLabel));
		}
	}
}
