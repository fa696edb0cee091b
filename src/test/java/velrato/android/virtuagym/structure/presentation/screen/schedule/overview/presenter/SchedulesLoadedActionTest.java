/*
 * Runs ScheduleOverviewPresenter's SchedulesLoadedAction on hand-built schedule lists and checks
 * what it tells a recording view. The action drops deleted schedules, sorts the rest by order and
 * shows their names. It selects one by id and by index, stores that id in the global preferences
 * and scrolls to it. The choice follows an order: the id the screen asks for comes first, then the
 * stored id, then the first schedule. Each test replaces the global preferences so that the stored
 * selection is under the test's control.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

/**
 * Class schedule: which of the club's schedules the overview shows once the list has loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SchedulesLoadedActionTest {
    private ScheduleOverviewPresenter presenter;
    private RecordingView view;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The action reads and writes the static VelratoAppBase.prefs, so it must point at test
        // preferences before the action runs.
        VelratoAppBase.prefs = new Preferences(context.getSharedPreferences("schedule-test", Context.MODE_PRIVATE), null);
        presenter = new ScheduleOverviewPresenter();
        view = new RecordingView();
        // The view field is set directly; the action reaches the view through this presenter.
        presenter.view = view;
    }

    /**
     * A deleted value of 1 marks a schedule the action must drop; 0 keeps it.
     */
    private static ScheduleJsonModel schedule(long id, String name, int order, int deleted) {
        ScheduleJsonModel schedule = new ScheduleJsonModel();
        schedule.scheduleId = id;
        schedule.name = name;
        schedule.order = order;
        schedule.deleted = deleted;
        return schedule;
    }

    private void load(ScheduleJsonModel... schedules) {
        // The resizable ArrayList copy matters because Arrays.asList alone is fixed-size and would
        // reject any removal of the deleted entry.
        new ScheduleOverviewPresenter.SchedulesLoadedAction<List<ScheduleJsonModel>>(presenter).call(new ArrayList<>(Arrays.asList(schedules)));
    }

    @Test
    public void dropsDeletedSchedulesSortsByOrderAndPicksTheFirstWithoutPreference() {
        // Old (order 0) is deleted, so the remaining order values 1 and 2 give Spinning then Yoga.
        load(schedule(7, "Yoga", 2, 0), schedule(8, "Old", 0, 1), schedule(9, "Spinning", 1, 0));

        assertEquals(Arrays.asList("Spinning", "Yoga"), view.names);
        // Nothing is stored and the view's requested id is -1, so the first sorted schedule
        // (Spinning, id 9) is chosen and stored.
        assertEquals(9L, view.selectedId);
        assertEquals(0, view.selectedIndex);
        assertEquals(9L, VelratoAppBase.prefs.getLong("primary_club.selected_schedule_id"));
        assertEquals(1, view.scrolled);
    }

    @Test
    public void theStoredScheduleIsSelectedUnlessTheScreenAskedForAnother() {
        VelratoAppBase.prefs.putLong("primary_club.selected_schedule_id", 7L);
        // The stored id 7 wins over the first-in-order rule. After sorting, Yoga (7) sits at index
        // 1.
        load(schedule(7, "Yoga", 2, 0), schedule(9, "Spinning", 1, 0));
        assertEquals(7L, view.selectedId);
        assertEquals(1, view.selectedIndex);

        // An id asked for by the screen overrides the stored one, and the new choice replaces the
        // stored value.
        view.requestedId = 9L;
        load(schedule(7, "Yoga", 2, 0), schedule(9, "Spinning", 1, 0));
        assertEquals(9L, view.selectedId);
        assertEquals(9L, VelratoAppBase.prefs.getLong("primary_club.selected_schedule_id"));
    }

    /**
     * Records only the calls the action makes. The -1 defaults show a select method was never
     * called, and requestedId of -1 means the screen asks for no particular schedule.
     */
    private static final class RecordingView implements ScheduleOverviewPresenter.ScheduleView {
        List<String> names;
        long selectedId = -1;
        int selectedIndex = -1;
        /**
         * Counts calls, so the tests can check the action scrolls exactly once per load.
         */
        int scrolled;
        Long requestedId = -1L;

        @Override public void showScheduleNames(List<String> names) { this.names = names; }
        @Override public void selectScheduleIndex(int index) { selectedIndex = index; }
        @Override public void selectScheduleId(long id) { selectedId = id; }
        @Override public Long getSelectedScheduleId() { return requestedId; }
        @Override public void scrollToSelected() { scrolled++; }
        @Override public void loadSchedules() { }
        @Override public void showDateLabel(String date) { }
        @Override public void showSelectedDateValue(Timestamp currentDay) { }
        @Override public void showDateHeader(Timestamp newDate) { }
        @Override public void showLoading() { }
        @Override public void showEmptyState() { }
        @Override public void hideLoading() { }
        @Override public void showError() { }
        @Override public void showLoader() { }
        @Override public void hideLoader() { }
        @Override public void showScheduleSpinner() { }
        @Override public void showScheduleUnavailable() { }
        @Override public void setupCalendar() { }
        @Override public void refreshCalendar() { }
        @Override public void scrollToDate(Timestamp timestamp) { }
        @Override public void showDatePicker(Timestamp selectedDate) { }
    }
}
