/*
 * Hosts the activity diary: a CalendarViewPager shows one day fragment per page from
 * DiaryPagerAdapter, and a floating action menu offers add actions. The selected day lives in the
 * launching Intent under "extra_selected_date", not in a field, so getSelectedDay, setSelectedDay,
 * onSaveInstanceState and onRestoreInstanceState all read or write that extra. Input reaches the
 * injected ActivityDiaryPresenter through small listener classes and menu callbacks. The presenter
 * drives the screen back through the ActivityDiaryView methods.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.github.clans.fab.FloatingActionButton;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.structure.presentation.widget.fab.BrandAwareFabMenu;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.presenter.ActivityDiaryPresenter;
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The host activity for the activity diary section of the app.
 */
public final class ActivityDiaryActivity extends BaseActivity implements TooltipManager.TooltipProvider, ActivityDiaryView {

    public static final Companion companion = new Companion((byte) 0);
    /**
     * Intent key for a boolean extra that asks for a scroll to the bottom; callers read it through
     * getScrollToBottomExtraKey so they use the same key.
     */
    private static String scrollToBottomExtra = "extra_scroll_to_bottom";

    public static final String getScrollToBottomExtraKey() {
        return scrollToBottomExtra;
    }

    /**
     * Nothing in this class assigns adapter or presenter; onCreate relies on the inject call to
     * fill both before they are used.
     */
    public DiaryPagerAdapter adapter;

    public ActivityDiaryPresenter presenter;

    /**
     * Raw map from view id to View, created lazily by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Determines whether the "today" menu item should be visible or not.
     */
    private boolean todayVisible;

    public final ActivityDiaryPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The layout is set before any view lookup, and injection runs before
        // adapter and presenter are touched. The adapter gets its date before it is attached to
        // the pager, and the presenter is attached last, once every listener is wired.
        this.setContentView(R.layout.activity_activity_diary);
        ComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);
        this.setSupportActionBar((BrandAwareToolbar) this.findCachedView(R.id.toolbar));
        this.displayBackArrow((BrandAwareToolbar) this.findCachedView(R.id.toolbar));
        adapter.setDate(this.getSelectedDay());
        CalendarViewPager pager = (CalendarViewPager) this.findCachedView(R.id.pager);
        pager.setPageMargin(this.getResources().getDimensionPixelSize(R.dimen.keyline1));
        pager = (CalendarViewPager) this.findCachedView(R.id.pager);
        pager.setAdapter((PagerAdapter) adapter);
        ((CalendarViewPager) this.findCachedView(R.id.pager)).setDateListener(new CalendarPageListener(this));
        ((BrandAwareFabMenu) this.findCachedView(R.id.fab_menu)).setOnMenuToggleListener(new FabMenuToggleListener(this));
        ((FloatingActionButton) this.findCachedView(R.id.menu_item_exercise)).setOnClickListener(new ExerciseClickListener(this));
        ((FloatingActionButton) this.findCachedView(R.id.menu_item_workout)).setOnClickListener(new WorkoutClickListener(this));
        ((FloatingActionButton) this.findCachedView(R.id.menu_item_scan_qr)).setOnClickListener(new ScanQrClickListener(this));
        ((FloatingActionButton) this.findCachedView(R.id.menu_item_heart_rate)).setOnClickListener(new HeartRateClickListener(this));
        presenter.attach((ActivityDiaryView) this, (TooltipManager.TooltipProvider) this);
    }

    @Override
    protected final void onRestoreInstanceState(Bundle inState) {
        // Copies the saved date back into the Intent so that getSelectedDay sees it; a bundle
        // without the key makes getLong return 0.
        this.getIntent().putExtra("extra_selected_date", inState.getLong("extra_selected_date"));
        super.onRestoreInstanceState(inState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stores the selected day as epoch millis under the same key the Intent uses.
        outState.putLong("extra_selected_date", this.getSelectedDay().toMillis());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_activity_planner_page, menu);
        MenuItem todayMenuItem = menu.findItem(R.id.today);
        // showToday and hideToday set this flag and then invalidate the options menu, so this
        // method runs again with the new value.
        boolean visible = this.todayVisible;
        todayMenuItem.setVisible(visible);
        Drawable icon = todayMenuItem.getIcon();
        Calendar calendar = Calendar.getInstance();
        // The level of the icon is set to today's day number,
        // for example 17 on the 17th.
        icon.setLevel(calendar.get(Calendar.DAY_OF_MONTH));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.today) {
            presenter.onRefresh();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 8 gives the presenter the full result, data included; code 1 passes
            // only the result code; any other code goes to the base class.
            case 8:
                presenter.onActivityResult(requestCode, resultCode, data);
                break;
            case 1:
                presenter.onResultReceived(resultCode);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish so that this exit animation replaces the default transition.
        this.overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void setActionBarTitle(String title) {
        ActionBar actionBar = this.getSupportActionBar();
        // getSupportActionBar can return null, and then the title is dropped.
        if (actionBar != null) {
            actionBar.setTitle((CharSequence) title);
        }

    }

    @Override
    public final void showToday() {
        this.todayVisible = true;
        this.invalidateOptionsMenu();
    }

    @Override
    public final void setCurrentDay(Timestamp day) {
        adapter.setDate(day);
        CalendarViewPager pager = (CalendarViewPager) this.findCachedView(R.id.pager);
        // setDate runs first so that getPositionForDay computes against the updated adapter; false
        // jumps to the page without smooth scrolling.
        pager.setCurrentItem(adapter.getPositionForDay(day), false);
    }

    @Override
    public final void hideToday() {
        this.todayVisible = false;
        this.invalidateOptionsMenu();
    }

    /**
     * The workout and scan buttons are revealed through the fab menu's showMenuItem, while the
     * heart rate button is toggled with plain View visibility.
     */
    @Override
    public final void showWorkoutButton() {
        ((BrandAwareFabMenu) this.findCachedView(R.id.fab_menu)).showMenuItem((FloatingActionButton) this.findCachedView(R.id.menu_item_workout));
    }

    @Override
    public final void showScanQrButton() {
        ((BrandAwareFabMenu) this.findCachedView(R.id.fab_menu)).showMenuItem((FloatingActionButton) this.findCachedView(R.id.menu_item_scan_qr));
    }

    @Override
    public final void showHeartRateButton() {
        FloatingActionButton button = (FloatingActionButton) this.findCachedView(R.id.menu_item_heart_rate);
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideHeartRateButton() {
        FloatingActionButton button = (FloatingActionButton) this.findCachedView(R.id.menu_item_heart_rate);
        button.setVisibility(View.GONE);
    }

    @Override
    public final Timestamp getSelectedDay() {
        // Falls back to the current time when the Intent carries no date.
        Timestamp selectedDay = Timestamp.fromMillis(this.getIntent().getLongExtra("extra_selected_date", System.currentTimeMillis()));
        return selectedDay;
    }

    @Override
    public final void setSelectedDay(Timestamp day) {
        this.getIntent().putExtra("extra_selected_date", day.toMillis());
    }

    @Override
    public final boolean shouldScrollToBottom() {
        // One-shot request: after clearScrollToBottom writes false, later checks return false.
        return this.getIntent().getBooleanExtra(scrollToBottomExtra, false);
    }

    @Override
    public final void clearScrollToBottom() {
        this.getIntent().putExtra(scrollToBottomExtra, false);
    }

    @Override
    public final void collapseFabMenu() {
        ((BrandAwareFabMenu) this.findCachedView(R.id.fab_menu)).close(true);
    }

    @Override
    public final ArrayList<TooltipController> getTooltips() {
        ArrayList<TooltipController> tooltips = new ArrayList<>();
        String text = this.getResources().getString(R.string.tooltip_activity_list_fab);
        BrandAwareFabMenu fabMenu = (BrandAwareFabMenu) this.findCachedView(R.id.fab_menu);
        // The single tooltip is anchored to the fab menu's icon view and shown above it.
        tooltips.add(new TooltipController("activity_list_fab", text, (View) fabMenu.getMenuIconView(), it.sephiroth.android.library.tooltip.Tooltip.Gravity.TOP, true));
        return tooltips;
    }

    /**
     * A lookup that yields null is stored as null, and because get then returns null again, the
     * next call repeats findViewById. Cached views are never evicted.
     */
    private View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Holds no state; the byte constructor only chains to the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

    }
}
