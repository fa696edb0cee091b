/*
 * Drives the club finder's screen transitions between the list, the map peek and the club detail
 * panel, and records each finished transition as a numbered state in ClubFinderState. One shared
 * instance holds the list, detail, footer, fab and activity references, and callers must assign
 * these before any animate method runs. Each animate method builds a 400 ms AnimatorSet from child
 * animators the views supply and attaches a StateChangeListener that sets the next state when the
 * set ends. restoreState replays a transition chosen from the current state and the history.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.animation.Animator;
import android.animation.AnimatorSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import velrato.android.virtuagym.club.ui.clubFinder.detail.ClubFinderClubDetailCoordinatorLayout;
import velrato.android.virtuagym.club.ui.clubFinder.detail.ClubFinderClubDetailLayoutBehavior;
import velrato.android.virtuagym.club.ui.clubFinder.fab.ClubFinderFabContainer;
import velrato.android.virtuagym.club.ui.clubFinder.footer.ClubFinderFooterContainer;
import velrato.android.virtuagym.club.ui.clubFinder.list.ClubFinderListCoordinatorLayout;
import velrato.android.virtuagym.club.ui.clubFinder.list.ClubFinderListLayoutBehaviour;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndListener;

import java.util.List;

public final class ClubFinderAnimator {

    /**
     * Created on the first getInstance call and never reset, so the assigned view references
     * persist between calls.
     */
    private static ClubFinderAnimator instance;
    public ClubFinderListCoordinatorLayout listLayout;
    public ClubFinderClubDetailCoordinatorLayout detailLayout;
    /**
     * Package-visible; with footerContainer and fabContainer these are read by the animate methods
     * without a null check.
     */
    ClubFinderActivity activity;
    ClubFinderFooterContainer footerContainer;
    ClubFinderFabContainer fabContainer;

    public static ClubFinderAnimator getInstance() {
        if (instance == null) {
            instance = new ClubFinderAnimator();
        }
        return instance;
    }

    /**
     * Ends in state 2. If the detail app bar is scrolled up (negative top), it is flung back first
     * and the set waits 400 ms before starting.
     */
    private void animateFullToOpening() {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(400L);

        AppBarLayout appBarLayout = (AppBarLayout) detailLayout.findViewById(R.id.appbar);

        if (appBarLayout.getTop() < 0) {
            RecyclerView recyclerView = (RecyclerView) detailLayout.findViewById(R.id.club_services_grid);
            ClubFinderClubDetailLayoutBehavior behavior = (ClubFinderClubDetailLayoutBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            // Example: an app bar 200 px tall gives scrollDistance 80 and a fling velocity of -80
            // * 15 = -1200.
            float scrollDistance = appBarLayout.getHeight() * .4f;
            behavior.onNestedFling(detailLayout, appBarLayout, recyclerView, 0, -scrollDistance * 15, false);
            set.setStartDelay(400L);
        }

        // setDuration on the set applies 400 ms to every child, and this one set starts the detail
        // set together with the pair below.
        set.play(detailLayout.getFullToOpeningAnimatorSet());
        set.playTogether(listLayout.getToTopAnimator(), activity.createSlideAnimator());
        set.addListener(new StateChangeListener(2));
        set.start();
    }

    // restores the animation that belongs to the current state and the states before it
    public final void restoreState() {
        // The previous state is the last history entry, or 0 before any change.
        int targetState = ClubFinderState.getInstance().state;
        int previousState = ClubFinderState.getInstance().getPreviousState();

        switch (targetState) {
            case 1:
                resetListToTop();
                break;
            case 3:
                animateFullToMinimal();
                break;
            case 4:
                // State 4 reached from 2 replays animateFullToMinimal; state 4 reached from any
                // other state replays animateMinimalToOpening.
                if (previousState == 2) {
                    animateFullToMinimal();
                } else {
                    animateMinimalToOpening();
                }
                break;
            case 5:
                // Walks the history from newest to oldest, stopping above index 0, and replays the
                // transition for the first 4, 1 or 2 it finds, skipping other values. Example:
                // history [0, 3, 4] hits 4 first and runs animateDetailFullToMinimal. If nothing
                // matches, nothing runs.
                List<Integer> stateHistory = ClubFinderState.getInstance().stateHistory;
                for (int i = stateHistory.size() - 1; i > 0; i--) {
                    switch (stateHistory.get(i)) {
                        case 4:
                            animateDetailFullToMinimal();
                            return;
                        case 1:
                            animateFullToDetail();
                            return;
                        case 2:
                            animateFullToOpening();
                            return;
                        default:
                    }
                }
                break;
            default:
        }
    }

    /**
     * Scrolls the list to its first item and flings its app bar, then sets state 2 at once instead
     * of after an animation.
     */
    private void resetListToTop() {
        AppBarLayout appBarLayout = (AppBarLayout) listLayout.findViewById(R.id.appbar);
        RecyclerView recyclerView = (RecyclerView) listLayout.findViewById(R.id.club_finder_list);
        ClubFinderListLayoutBehaviour behaviour = (ClubFinderListLayoutBehaviour) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();

        recyclerView.scrollToPosition(0);
        // Uses 0.45 of the app bar height, so a 200 px bar gives a velocity of -90 * 15 = -1350.
        float scrollDistance = appBarLayout.getHeight() * .45f;
        // The list behaviour gets a null target view here, whereas the detail flings pass the
        // services grid.
        behaviour.onNestedFling(listLayout, appBarLayout, null, 0, -scrollDistance * 15, false);
        ClubFinderState.getInstance().setState(2);
    }

    /**
     * Slides the list down and the activity to its peek height. With a selected marker the detail
     * panel and fab move too and the end state is 4; otherwise the footer and fab slide up and the
     * end state is 3.
     */
    public final void animateToOpening() {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(400L);
        set.play(listLayout.getToBottomAnimator());
        set.play(activity.createSlideAnimator(activity.getPeekHeight()));
        if (activity.hasSelectedMarker()) {
            set.playTogether(detailLayout.getOpeningToMinimalAnimator(), fabContainer.getSlideUpAnimator());
            set.addListener(new StateChangeListener(4));
        } else {
            set.playTogether(footerContainer.getSlideUpAnimator(), fabContainer.getSlideUpAnimator());
            set.addListener(new StateChangeListener(3));
        }
        set.start();
    }

    /**
     * Same flow as animateFullToOpening but records state 1 at the end. The detail animator set is
     * fetched before the fling runs.
     */
    private void animateFullToDetail() {
        AnimatorSet fullToOpeningAnimatorSet = detailLayout.getFullToOpeningAnimatorSet();

        AnimatorSet set = new AnimatorSet();
        set.setDuration(400L);

        AppBarLayout appBarLayout = (AppBarLayout) detailLayout.findViewById(R.id.appbar);

        if (appBarLayout.getTop() < 0) {
            RecyclerView recyclerView = (RecyclerView) detailLayout.findViewById(R.id.club_services_grid);
            ClubFinderClubDetailLayoutBehavior behavior = (ClubFinderClubDetailLayoutBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            float scrollDistance = appBarLayout.getHeight() * .4f;
            behavior.onNestedFling(detailLayout, appBarLayout, recyclerView, 0, -scrollDistance * 15, false);
            set.setStartDelay(400L);
        }

        set.play(fullToOpeningAnimatorSet);
        set.playTogether(listLayout.getToTopAnimator(), activity.createSlideAnimator());
        set.addListener(new StateChangeListener(1));
        set.start();
    }

    /**
     * Ends in state 2. With a selected marker the detail panel runs its minimal-to-opening
     * animator and the fab slides down; otherwise the footer and fab slide down.
     */
    public final void animateFullToMinimal() {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(400L);
        set.playTogether(listLayout.getToTopAnimator(), activity.createSlideAnimator());
        if (activity.hasSelectedMarker()) {
            set.playTogether(detailLayout.getMinimalToOpeningAnimator(), fabContainer.getSlideDownAnimator());
        } else {
            set.playTogether(footerContainer.getSlideDownAnimator(), fabContainer.getSlideDownAnimator());
        }
        set.addListener(new StateChangeListener(2));
        set.start();
    }

    /**
     * Expands the detail panel from minimal to full and records state 5.
     */
    public final void animateMinimalToFull() {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(400L);
        set.play(detailLayout.getMinimalToFullAnimatorSet());
        set.addListener(new StateChangeListener(5));
        set.start();
    }

    public final void animateMinimalToOpening() {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(400L);
        // The children run in sequence and each takes the set's 400 ms, so the footer starts only
        // after the detail animator ends, about 800 ms in all. Ends in state 3.
        set.playSequentially(detailLayout.getMinimalToOpeningAnimator(),footerContainer.getSlideUpAnimator());
        set.addListener(new StateChangeListener(3));
        set.start();
    }

    /**
     * Collapses the full detail panel to its minimal form, first flinging a scrolled app bar back
     * as animateFullToOpening does. Ends in state 4.
     */
    private void animateDetailFullToMinimal() {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(400L);

        AppBarLayout appBarLayout = (AppBarLayout) detailLayout.findViewById(R.id.appbar);

        if (appBarLayout.getTop() < 0) {
            RecyclerView recyclerView = (RecyclerView) detailLayout.findViewById(R.id.club_services_grid);
            ClubFinderClubDetailLayoutBehavior behavior = (ClubFinderClubDetailLayoutBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            float scrollDistance = appBarLayout.getHeight() * .4f;
            behavior.onNestedFling(detailLayout, appBarLayout, recyclerView, 0, -scrollDistance * 15, false);
            set.setStartDelay(400L);
        }

        set.play(detailLayout.getFullToMinimalAnimatorSet());
        set.addListener(new StateChangeListener(4));
        set.start();
    }

    /**
     * Records the target state only when the whole set ends, so ClubFinderState keeps the old
     * value while the animation runs.
     */
    public final class StateChangeListener extends AnimatorEndListener {

        private int nextState;

        public StateChangeListener(int nextState) {
            this.nextState = nextState;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // setState pushes the old state onto the history and posts a StateChangedEvent.
            ClubFinderState.getInstance().setState(nextState);
        }

    }
}
