/*
 * Custom app-bar behaviour that decides, for each vertical scroll step, whether to move the whole
 * list layout or let the app bar scroll as usual. scrollLayoutBy records the last scroll direction
 * and whether the step moved the layout (touch state 1) or went to normal app-bar scrolling (touch
 * state 0). onTouchEvent then uses both values to finish the gesture, either with a fling of the
 * app bar or with a slide from the shared animator. Nested pre-scrolls and the drags forwarded by
 * the list fragment both enter through scrollLayoutBy.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.animation.AnimatorSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderAnimator;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderState;
import velrato.android.virtuagym.pro.vitpt.R;

public class ClubFinderListLayoutBehaviour extends AppBarLayout.Behavior {

    /**
     * Found by id on the first scroll step and kept for later steps.
     */
    private RecyclerView recyclerView;
    /**
     * 0 after a negative dy and 1 after a positive one; a dy of 0 leaves it unchanged.
     */
    private int lastScrollDirection;
    /**
     * 1 when the last step moved the coordinator layout and 0 when it went to the app bar's own
     * scrolling; it stays unchanged when neither branch runs.
     */
    private int touchState;

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        AppBarLayout appBarChild = (AppBarLayout) child;
        scrollLayoutBy(coordinatorLayout, appBarChild, target, dx, dy, consumed);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        AppBarLayout appBarChild = (AppBarLayout) child;
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The lift is intercepted unless the layout is at top 0 and the app bar is at top 0 or
            // at minus its height; for example, with a height of 200 and a top of -200 it counts
            // as the bottom position and is not intercepted.
            boolean atTopScrollPosition = parent.getTop() == 0 && appBarChild.getTop() == 0;
            boolean atBottomScrollPosition = parent.getTop() == 0 && appBarChild.getTop() == (-1 * appBarChild.getHeight());
            return !atTopScrollPosition && !atBottomScrollPosition;
        }

        // delegate other (relevant) touches to super
        return super.onInterceptTouchEvent(parent, appBarChild, ev);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        AppBarLayout appBarChild = (AppBarLayout) child;
        ClubFinderAnimator clubFinderAnimator = ClubFinderAnimator.getInstance();

        if (touchState == 0) {
            ClubFinderState clubFinderState = ClubFinderState.getInstance();

            if (lastScrollDirection == 0) {
                // For an app bar 200 high this gives -(200 × 0.45) × 15 = -1350 with consumed
                // false; the other direction flings at +90 with consumed true.
                float velocityY = -(appBarChild.getHeight() * 0.45f) * 15.0f;
                onNestedFling(parent, appBarChild, null, 0, velocityY, false);
                // Sets state 2 on the shared state singleton here, and state 1 in the other
                // direction.
                clubFinderState.setState(2);
            } else if (lastScrollDirection == 1) {
                float velocityY = appBarChild.getHeight() * 0.45f;
                onNestedFling(parent, appBarChild, null, 0, velocityY, true);
                clubFinderState.setState(1);
            }
        } else if (touchState == 1) {
            if (lastScrollDirection == 0) {
                // After the layout itself was dragged, direction 0 hands off to the shared
                // animator's full-to-minimal transition.
                clubFinderAnimator.animateFullToMinimal();
            } else if (lastScrollDirection == 1) {
                // Direction 1 slides the list layout to top 0 over 400 ms, using the layout the
                // fragment stored on the animator, with a StateChangeListener for state 2
                // attached.
                AnimatorSet listToFullScreen = new AnimatorSet();
                listToFullScreen.setDuration(400);
                listToFullScreen.play(clubFinderAnimator.listLayout.getToTopAnimator());
                listToFullScreen.addListener(clubFinderAnimator.new StateChangeListener(2));
                listToFullScreen.start();
            }
        }

        // The superclass still receives every event after the custom handling.
        return super.onTouchEvent(parent, appBarChild, ev);
    }

    public final void scrollLayoutBy(CoordinatorLayout coordinatorLayout, AppBarLayout appBarChild, View target, int dx, int dy, int[] consumed) {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) coordinatorLayout.findViewById(R.id.club_finder_list);
        }

        // are we scrolling down or up?
        if (dy < 0) {
            lastScrollDirection = 0;
        } else if (dy > 0) {
            lastScrollDirection = 1;
        }

        // A negative step while the app bar and the layout are both at top 0 starts dragging the
        // whole layout.
        boolean scrollUpToScreenSize = dy < 0 &&
                appBarChild.getTop() == 0 &&
                coordinatorLayout.getTop() == 0;
        boolean mustBeSlidFurtherUp = coordinatorLayout.getTop() > 0;
        if (scrollUpToScreenSize || mustBeSlidFurtherUp) {
            touchState = 1;
            // Subtracting dy moves the layout against the scroll: a top of 300 with dy 120 gives
            // 180, dy 400 gives -100, which is clamped to 0, and from top 0 a dy of -50 gives 50.
            int newTop = coordinatorLayout.getTop() - dy;
            coordinatorLayout.setTop(newTop < 0 ? 0 : newTop);
            // Stops the list's own scrolling so that it does not move while the layout is dragged.
            recyclerView.stopScroll();
        } else if (coordinatorLayout.getTop() == 0) {
            touchState = 0;
            super.onNestedPreScroll(coordinatorLayout, appBarChild, target, dx, dy, consumed);
        }
    }
}
