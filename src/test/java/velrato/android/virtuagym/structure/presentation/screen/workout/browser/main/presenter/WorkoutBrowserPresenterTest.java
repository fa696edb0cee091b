/*
 * Drives WorkoutBrowserPresenter against a Screen that records each view call by name, in order.
 * The presenter reads the club's plan-creation flag from the global preferences and its search
 * state from searchRequest. The test sets up a filtered search with a goal and an own-workout
 * count of 2, then checks that updateFilterVisibility shows the filtered results. A first
 * clearFilters switches the mode to OVERVIEW, ends by hiding the filtered results, and resets the
 * search while keeping the count. A second clearFilters, now in the overview, starts with
 * showOverview and does not hide the filter buttons.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.r.WorkoutFilter;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.BrowserMode;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.overview.view.WorkoutOverviewFragment;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.view.WorkoutSearchResultFragment;

/**
 * The workout browser: leaving a filtered search goes back to the overview with a fresh search
 * that keeps the user's own workout count, and the filtered results show only outside the
 * overview when the club lets users create plans.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutBrowserPresenterTest {

    /** Records the calls of the presenter on its screen. */
    static final class Screen implements WorkoutBrowserPresenter.WorkoutBrowserView {
        final List<String> calls = new ArrayList<>();
        /**
         * The presenter reads the mode back through getBrowserMode, so starting as FILTERED puts
         * it in a filtered search. setBrowserMode updates the field, so later calls see the new
         * mode.
         */
        BrowserMode mode = BrowserMode.FILTERED;

        @Override public void clearSearchResults() { calls.add("clearSearchResults"); }
        @Override public void hideFilterButtons() { calls.add("hideFilterButtons"); }
        @Override public void hideFilteredResults() { calls.add("hideFilteredResults"); }
        @Override public void scrollToTop() { calls.add("scrollToTop"); }
        @Override public void setBrowserMode(BrowserMode browserMode) { mode = browserMode; calls.add("mode " + browserMode); }
        @Override public void setSearchRequest(WorkoutFilter workoutFilter) { calls.add("setSearchRequest"); }
        @Override public void showWorkoutLimitReached() { calls.add("showWorkoutLimitReached"); }
        @Override public void showEmptyState() { calls.add("showEmptyState"); }
        @Override public void showError() { calls.add("showError"); }
        @Override public void showFilterButtons() { calls.add("showFilterButtons"); }
        @Override public void showFilteredResults() { calls.add("showFilteredResults"); }
        @Override public void showLoading() { calls.add("showLoading"); }
        @Override public void showOverview() { calls.add("showOverview"); }
        @Override public void showProRequired() { calls.add("showProRequired"); }
        @Override public BrowserMode getBrowserMode() { return mode; }
        @Override public WorkoutOverviewFragment getCompactView() { return null; }
        @Override public long getSelectedDate() { return 0L; }
        @Override public WorkoutSearchResultFragment getSearchResultView() { return null; }
    }

    @Test
    public void clearingTheFiltersGoesBackToTheOverviewAndKeepsTheOwnWorkoutCount() {
        ClubFeatures features = new ClubFeatures();
        features.context = RuntimeEnvironment.getApplication();
        features.user = new ProfileHelper();
        // Plan creation must be enabled; otherwise the filtered results are not expected to show.
        VelratoAppBase.prefs.put("feature.enable_plan_creation", true);
        WorkoutBrowserPresenter presenter = new WorkoutBrowserPresenter();
        presenter.clubFeatures = features;
        // The presenter reads club features and user details from these fields, so both must be
        // set before any call.
        presenter.userDetails = features.user;
        Screen screen = new Screen();
        presenter.view = screen;
        presenter.searchRequest.setGoal(Goal.GAIN_MUSCLE);
        // The count of workouts the user created must survive clearFilters, while the goal must
        // not.
        presenter.searchRequest.setWorkoutCreatedByMeCount(2);

        presenter.updateFilterVisibility();
        // Only the first call is checked; the recorded list may hold more calls after it.
        assertEquals("showFilteredResults", screen.calls.get(0));

        screen.calls.clear();
        presenter.clearFilters();
        assertEquals(BrowserMode.OVERVIEW, screen.mode);
        // The check is on the last call, so the mode change and any other calls clearFilters makes
        // come before it.
        assertEquals("hideFilteredResults", screen.calls.get(screen.calls.size() - 1));
        assertNull(presenter.searchRequest.goal);
        assertEquals(2, presenter.searchRequest.workoutCreatedByMeCount);

        // In the overview, back closes the browser.
        screen.calls.clear();
        presenter.clearFilters();
        assertEquals("showOverview", screen.calls.get(0));
        // hideFilterButtons must be absent in this second pass, unlike a call made on leaving a
        // filtered search.
        assertFalse(screen.calls.contains("hideFilterButtons"));
    }
}
