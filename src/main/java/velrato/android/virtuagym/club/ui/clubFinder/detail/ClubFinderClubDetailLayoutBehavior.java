/*
 * AppBarLayout behavior that the coordinator layout attaches, turning nested scrolls and touches
 * into moves of the whole panel. onNestedPreScroll drags the panel's top down while the app bar is
 * at its top, and back up until the top is 0, and it remembers the last scroll direction. When the
 * finger lifts in STATE_DONE with the panel still pulled down, that direction chooses between
 * ClubFinderAnimator.restoreState and snapping back to 0. In STATE_MINIMAL, a tap on the overlay
 * band starts the minimal-to-full transition. Nested scrolls are ignored while the coordinator
 * layout's animator sets hold animating true.
 */
package velrato.android.virtuagym.club.ui.clubFinder.detail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderAnimator;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndListener;

public class ClubFinderClubDetailLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Set on ACTION_DOWN and read on ACTION_UP, so a tap counts only when it both starts and ends
     * while the panel is minimal.
     */
    private boolean touchOnOverlay;
    /**
     * Looked up lazily on the first nested scroll, once the layout exists.
     */
    private RecyclerView servicesGrid;

    private int scrollDirection;

    /**
     * Set and cleared by the coordinator layout's animator listeners. While it is true, nested
     * pre-scrolls do nothing, not even the default app bar handling.
     */
    boolean animating;

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // This cast relies on the coordinator layout being the one that attaches this behavior.
        final ClubFinderClubDetailCoordinatorLayout coordinatorLayout = (ClubFinderClubDetailCoordinatorLayout) parent;

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (coordinatorLayout.state == ClubFinderClubDetailCoordinatorLayout.STATE_DONE && parent.getTop() > 0) {

                if (scrollDirection == SCROLL_DIRECTION_UP) {
                    ClubFinderAnimator.getInstance().restoreState();
                } else if (scrollDirection == SCROLL_DIRECTION_DOWN) {
                    // Snaps the panel and the cover image back to top 0 over 450 ms, keeping
                    // STATE_DONE.
                    ValueAnimator coordinatorLayoutTopAnimator = coordinatorLayout.createTopAnimator(coordinatorLayout, 0);
                    ValueAnimator coverImageTopAnimator = coordinatorLayout.createTopAnimator(coordinatorLayout.mCoverImage, 0);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(450);
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSet.playTogether(coordinatorLayoutTopAnimator, coverImageTopAnimator);
                    animatorSet.addListener(new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            coordinatorLayout.state =  ClubFinderClubDetailCoordinatorLayout.STATE_DONE;
                            coordinatorLayout.topOffset = coordinatorLayout.getTop();
                        }
                    });

                    animatorSet.start();
                }
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        if (!animating) {
            if (servicesGrid == null) {
                servicesGrid = coordinatorLayout.findViewById(R.id.club_services_grid);
            }

            // A negative dy is recorded as UP and a positive one as DOWN. A zero dy keeps the
            // previous direction.
            if (dy < 0) {
                scrollDirection = SCROLL_DIRECTION_UP;
            } else if (dy > 0) {
                scrollDirection = SCROLL_DIRECTION_DOWN;
            }

            boolean childAtTop = dy < 0 && child.getTop() == 0;

            boolean coordinatorAboveScreen = coordinatorLayout.getTop() > 0;

            StringBuilder childTop = new StringBuilder();
            childTop.append("onNestedPreScroll : childTop : ").append(child.getTop());
            StringBuilder coordinatorTop = new StringBuilder();
            coordinatorTop.append("onNestedPreScroll : coordinatorLayoutTop : ").append(coordinatorLayout.getTop());

            if (childAtTop || coordinatorAboveScreen) {
                // Example: top 0 and dy -30 give 30, so the panel slides down 30 px. Top 20 and dy
                // 50 give -30, which is clamped to 0.
                int newTop = coordinatorLayout.getTop() - dy;
                if (newTop < 0) {
                    newTop = 0;
                }

                coordinatorLayout.setTop(newTop);

                int overlayAlpha = Math.round(newTop * 0.5F);
                int titleAlpha = Math.round(newTop * 2.0F);

                // Stops the grid so that it doesn't scroll its content while the panel itself is
                // moving.
                servicesGrid.stopScroll();
            } else {
                // Let the parent handle it
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
            }
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {

        final ClubFinderClubDetailCoordinatorLayout coordinatorLayout = (ClubFinderClubDetailCoordinatorLayout) parent;

        if (coordinatorLayout.state == ClubFinderClubDetailCoordinatorLayout.STATE_MINIMAL) {

            // In minimal, drags are not handled here.
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                return false;
            }

            if (ev.getAction() == MotionEvent.ACTION_DOWN) {

                // A touch counts when its y is below the app bar height minus the overlay height.
                // Example: a 300 px app bar and a 100 px overlay accept y values above 200.
                touchOnOverlay = ev.getY() > child.getMeasuredHeight() - coordinatorLayout.mCoverImageOverlay.getMeasuredHeight();

                if (!touchOnOverlay) {
                    return false;
                }

                // Pressed feedback. ACTION_UP restores full alpha.
                coordinatorLayout.mCoverImageOverlay.setAlpha(0.8F);
            }

            if (ev.getAction() == MotionEvent.ACTION_UP && touchOnOverlay) {
                coordinatorLayout.mCoverImageOverlay.setAlpha(1.0F);
                ClubFinderAnimator.getInstance().animateMinimalToFull();
            }
        }

        return super.onTouchEvent(parent, child, ev);
    }

    /**
     * Returning true reports every fling as consumed, so flings never reach the scrolling child.
     */
    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        return true;
    }

    /**
     * UP stands for a negative dy, which pulls the panel down.
     */
    private static final int SCROLL_DIRECTION_UP = 0;
    private static final int SCROLL_DIRECTION_DOWN = 1;

}
