/*
 * challenge() builds a Challenge with fixed id, title, unit and thumbnail, and varies the goal,
 * progress, percent, joined flag and private flag. presenter() attaches a RecordingView and an
 * analytics tracker with no overridden members. showChallenge then drives the view, and the
 * recorder keeps the last text or percent and flips a flag for each show call it cares about. The
 * assertions read those captured values.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.AnalyticsTracker;
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;

/**
 * Challenge detail: what the screen shows for a loaded challenge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChallengeDetailPresenterTest {

    /**
     * In the constructor call, goal is the third argument and progress, percent and joined come
     * late in the list; the private flag is an int.
     */
    private static Challenge challenge(double goal, double progress, int percent, boolean joined, int isPrivate) {
        return new Challenge(5, "Run 20 km", goal, "desc", "sum", "km", null, null, "thumb.png", isPrivate,
                "distance", 0, 0, progress, percent, joined, 0, 0, 1);
    }

    private static ChallengeDetailPresenter presenter(RecordingView view) {
        ChallengeDetailPresenter presenter = new ChallengeDetailPresenter();
        presenter.view = view;
        // An anonymous tracker with an empty body, so the presenter has a non-null tracker to
        // call.
        presenter.analyticsBus = new AnalyticsTracker() { };
        return presenter;
    }

    @Test
    public void joinedChallengeShowsProgressAgainstTheGoalAndTheLeaveOption() {
        RecordingView view = new RecordingView();
        presenter(view).showChallenge(challenge(20, 12.5, 62, true, 0));

        assertEquals("Run 20 km", view.title);
        // Worked case: progress 12.5 against goal 20 with unit km gives "12.5 / 20 km". The given
        // percent 62 becomes the text "62%" and the bar value 62.
        assertEquals("12.5 / 20 km", view.progressText);
        assertEquals("62%", view.percentText);
        assertEquals(62, view.percent);
        assertTrue(view.leave);
        assertTrue(view.joinedLayout);
        assertFalse(view.join);
    }

    @Test
    public void challengeWithoutGoalShowsOnlyTheProgressAndOffersJoining() {
        RecordingView view = new RecordingView();
        // With goal 0 the progress 3 is shown alone as "3", with no goal, unit or decimal. The
        // percent text is empty, the bar is full at 100 and the completed message appears. A
        // challenge not joined offers the join button.
        presenter(view).showChallenge(challenge(0, 3, 0, false, 0));

        assertEquals("3", view.progressText);
        assertEquals("", view.percentText);
        assertEquals(100, view.percent);
        assertTrue(view.join);
        assertTrue(view.completed);
        assertFalse(view.leave);
    }

    private static final class RecordingView implements ChallengeDetailPresenter.ChallengeDetailView {
        String title, progressText, percentText;
        /**
         * Starts at -1 so that a percent never set can be told apart from a real 0.
         */
        int percent = -1;
        /**
         * These flags only ever turn true; hideJoinButton and the other hide calls do nothing, so
         * a show followed by a hide still reads as shown.
         */
        boolean join, leave, joinedLayout, completed;

        @Override public Challenge getChallenge() { return null; }
        @Override public void hideLoading() { }
        @Override public void showLoading() { }
        @Override public void showChallengeDetails() { }
        @Override public void showProgressLayout() { }
        @Override public void showCompletedMessage() { completed = true; }
        @Override public void setPercentText(String text) { percentText = text; }
        @Override public void showChallenge(Challenge challenge) { }
        @Override public void showProgressPercent(int progressPercent) { percent = progressPercent; }
        @Override public void setRemainingTime(String time) { }
        @Override public void showLeaveButton() { leave = true; }
        @Override public void showJoinButton() { join = true; }
        @Override public void showJoinedLayout() { joinedLayout = true; }
        @Override public void showThumbnail(String thumbUrl) { }
        @Override public void setProgressText(String text) { progressText = text; }
        @Override public void setTitle(String name) { title = name; }
        /**
         * Returns the same id the built challenge carries.
         */
        @Override public int getChallengeId() { return 5; }
        @Override public void showErrorMessage(String errorMessage) { }
        @Override public void invalidateOptionsMenu() { }
        @Override public void showDefaultButtons() { }
        @Override public void hideJoinButton() { }
    }
}
