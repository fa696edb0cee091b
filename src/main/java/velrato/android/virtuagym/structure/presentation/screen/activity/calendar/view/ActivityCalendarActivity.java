/*
 * Hosts the month calendar screen: a toolbar, a swipeable CalendarViewPager of month pages and a
 * menu item that jumps back to today. The selected date lives in the activity intent's
 * "extra_selected_date" extra; getSelectedDate reads it and setSelectedDate writes it, so the
 * presenter's state passes through the intent. onCreate injects dependencies, wires the pager
 * adapter and page listener, and only then attaches the presenter, which reads the selected date
 * at once and pushes title and button state back through the CalendarView methods. Page swipes
 * reach the presenter through PageChangeListener, and the today button reaches it through
 * onOptionsItemSelected.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar.presenter.CalendarPresenter;
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarViewPager;

import java.util.HashMap;

import javax.inject.Inject;

public final class ActivityCalendarActivity extends BaseActivity implements CalendarView {

	@Inject
	public CalendarPresenter presenter;
	@Inject
	public Navigator navigator;
	@Inject
	public ProfileHelper profileHelper;

	private CalendarPagerAdapter pagerAdapter;
	/**
	 * Set by showCurrentMonthButton and hideCurrentMonthButton, then read in onPrepareOptionsMenu
	 * after invalidateOptionsMenu rebuilds the menu.
	 */
	private boolean currentMonthVisible;
	/**
	 * Lazily created id-to-View cache used by _$_findCachedViewById.
	 */
	private HashMap viewCache;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_calendar);
		// Injection must come before attachView below, because presenter is an injected field.
		ComponentFactory.createActivityComponent(this).inject(this);
		ButterKnife.bind(this);

		setSupportActionBar((BrandAwareToolbar) _$_findCachedViewById(R.id.toolbar));
		displayBackArrow((BrandAwareToolbar) _$_findCachedViewById(R.id.toolbar));

		pagerAdapter = new CalendarPagerAdapter(getSupportFragmentManager());
		// Seeds the adapter's reference date from the intent extra before the pager receives the
		// adapter.
		pagerAdapter.setDate(getSelectedDate());

		CalendarViewPager pager = (CalendarViewPager) _$_findCachedViewById(R.id.pager);
		pager.setPageMargin(10);

		pager = (CalendarViewPager) _$_findCachedViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);

		((CalendarViewPager) _$_findCachedViewById(R.id.pager)).setDateListener(new PageChangeListener(this));

		// Called last, because attachView calls back into setTitle and the menu-button methods,
		// which need the action bar already set up.
		presenter.attachView(this);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_calendar, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem menuItem = menu.findItem(R.id.current_month);
		menuItem.setVisible(currentMonthVisible);

		Drawable drawableMenuIcon = menuItem.getIcon();

		Timestamp now = Timestamp.now();
		// Sets the icon drawable's level to today's day of month (1 to 31), so a level-aware
		// drawable can change with the date.
		drawableMenuIcon.setLevel(now.getDayOfMonth());

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.current_month) {
			presenter.goToToday();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void finish() {
		super.finish();
		overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		// The home screen opens only when the launching intent carried a true go-to-home flag, and
		// only after the default back handling has run.
		if (getIntent().getBooleanExtra(goToHomeExtraKey, false)) {
			navigator.openHome();
		}
	}

	@Override
	public final void setTitle(String title) {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle((CharSequence) title);
		}
	}

	@Override
	public final Timestamp getSelectedDate() {
		// Falls back to the current time when the extra is absent; createIntent always writes the
		// extra.
		Timestamp selectedDate = Timestamp.fromMillis(getIntent().getLongExtra("extra_selected_date",
				System.currentTimeMillis()));
		return selectedDate;
	}

	@Override
	public final void setSelectedDate(Timestamp month) {
		// Writes into the activity's own intent, which is exactly where getSelectedDate reads
		// from.
		getIntent().putExtra("extra_selected_date", month.toMillis());
	}

	@Override
	public final void showDate(Timestamp timestamp) {
		pagerAdapter.setDate(timestamp);
		CalendarViewPager pager = (CalendarViewPager) _$_findCachedViewById(R.id.pager);
		// Jumps without animation, after re-seeding the adapter with the target date so that
		// getPositionOf measures from it.
		pager.setCurrentItem(pagerAdapter.getPositionOf(timestamp), false);
	}

	@Override
	public final void showCurrentMonthButton() {
		currentMonthVisible = true;
		invalidateOptionsMenu();
	}

	@Override
	public final void hideCurrentMonthButton() {
		currentMonthVisible = false;
		invalidateOptionsMenu();
	}

	public static final class Companion {

		private Companion() {
		}

		public static Intent createIntent(Context context, Timestamp selectedDay, boolean goToHomeOnBackPressed) {
			Intent intent = new Intent(context, ActivityCalendarActivity.class);
			// A null or non-positive time is replaced with now, so the extra always holds a
			// positive time.
			if (selectedDay == null || selectedDay.toMillis() <= 0L) {
				selectedDay = Timestamp.now();
			}

			intent.putExtra("extra_selected_date", selectedDay.toMillis());
			intent.putExtra(ActivityCalendarActivity.getGoToHomeExtraKey(), goToHomeOnBackPressed);
			return intent;
		}
	}

	public static final Companion INSTANCE = new Companion();
	/**
	 * Key for the boolean extra that onBackPressed reads.
	 */
	private static String goToHomeExtraKey = "go_to_home_on_back_pressed";

	public static final String getGoToHomeExtraKey() {

		return goToHomeExtraKey;
	}

	/**
	 * Looks a view up once and caches it by id. A null result is stored too, but because get then
	 * returns null, the next call searches again.
	 */
	private View _$_findCachedViewById(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}

		View view = (View) viewCache.get(Integer.valueOf(id));
		if (view == null) {
			view = findViewById(id);
			viewCache.put(Integer.valueOf(id), view);
		}

		return view;
	}
}
