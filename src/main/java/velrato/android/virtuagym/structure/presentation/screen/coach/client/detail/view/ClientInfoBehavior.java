/*
 * Slides the header it is attached to upward as nested content scrolls, keeping its translationY
 * between minus 96dp in pixels and zero. Scroll steps move it by the consumed distance, and flings
 * animate it toward a target taken from the fling velocity. The pixel limit is computed on the
 * first scroll and reused by the fling handler.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Slides the client info header up, by at most 96dp, while the content below it scrolls.
 */
public class ClientInfoBehavior extends CoordinatorLayout.Behavior<View> {

    private int totalDy = 0;
    private int lastScrollOffset = 0;

    /**
     * Upward limit in pixels; zero means it has not been computed yet, so the next onNestedScroll
     * fills it in.
     */
    private int maxTranslation = 0;

    public ClientInfoBehavior() {
    }

    public ClientInfoBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency)
                || dependency instanceof ViewPager
                || dependency instanceof RecyclerView
                || dependency instanceof NestedScrollView;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts the gesture only when the axes value is exactly the vertical flag; otherwise the
        // base Behavior decides.
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL)
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        if (maxTranslation == 0) {
            // Rounds dp to pixels: at density 2.0, 96 × 2.0 + 0.5 gives 192; at 2.625, 252.0 + 0.5
            // truncates to 252.
            double px = 96 * child.getContext().getResources().getDisplayMetrics().density;
            maxTranslation = (int) (px + 0.5);
        }

        totalDy += dyConsumed;
        // Scrolling content up consumes a positive dy, so the header rises by the same amount;
        // translation -50 with dyConsumed 30 gives -80, inside [-192, 0) at density 2.0.
        float endPositionY = child.getTranslationY() - dyConsumed;

        if (endPositionY >= -maxTranslation && endPositionY < 0) {
            child.setTranslationY(endPositionY);
        } else {
            // Overshoots are clamped, either to the resting position or to fully raised.
            if (endPositionY > 0) {
                child.setTranslationY(0);
            } else if (endPositionY < - maxTranslation) {
                child.setTranslationY(- maxTranslation);
            }
        }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        // Faster flings run shorter, capped at 300 ms: velocity 4000 gives 150 ms, velocity 1000
        // gives 600, which is capped to 300.
        int duration = (int) Math.min(600 * 1000 / Math.abs(velocityY), 300);
        // The target moves one eighth of the velocity; a fling of 800 from rest aims at -100.
        float endPositionY = child.getTranslationY() - velocityY / 8;

        if (endPositionY >= - maxTranslation && endPositionY < 0) {
            animateTranslationY(child, endPositionY, duration);
        }

        if (endPositionY > 0) {
            animateTranslationY(child, 0, duration);
        } else if (endPositionY < -maxTranslation) {
            animateTranslationY(child, -maxTranslation, duration);
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    private static void animateTranslationY(View child, float translationY, int duration) {
        // Each call sets up a new decelerating translationY animation on the view.
        child.animate()
                .translationY(translationY)
                .setDuration(duration)
                .setInterpolator(new DecelerateInterpolator());
    }
}
