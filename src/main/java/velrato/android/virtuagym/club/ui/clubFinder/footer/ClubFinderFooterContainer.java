/*
 * Slides a footer bar in from below the screen and back out. On the first layout it records its
 * laid-out top as the visible position and moves itself to the screen height, just past the bottom
 * edge. Later layouts reapply the top where the last animation ended. Both animators run between
 * fixed ends, the visible top and the screen height, rather than from the current position.
 */
package velrato.android.virtuagym.club.ui.clubFinder.footer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndListener;

public class ClubFinderFooterContainer extends LinearLayout {

    /**
     * Will be initialized during #onLayout().
     */
    private int visibleTop;
    /**
     * Boxed field holding the top to reapply; it is set on the first layout and again at the end
     * of each slide.
     */
    private Integer currentTop;

    private int screenHeight;
    private boolean initialized;

    public ClubFinderFooterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!initialized) {
            screenHeight = getResources().getDisplayMetrics().heightPixels;
            // currentTop starts at the bottom edge of the screen, which places the footer out of
            // view until it slides up.
            currentTop = screenHeight;
            visibleTop = getTop();
            initialized = true;
        }

        // Reapplied before super.onLayout so the footer stays hidden or shown across relayouts.
        setTop(currentTop);
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Animator to slide the footer between the two given y-positions.
     */
    private ValueAnimator animateTopBetween(int topFrom, int topTo) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(topFrom, topTo);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTop((Integer) animation.getAnimatedValue());
            }
        });

        valueAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Shown as either slide begins, so a footer made invisible elsewhere appears while
                // it moves.
                ClubFinderFooterContainer.this.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentTop = getTop();
            }
        });
        return valueAnimator;
    }

    public ValueAnimator getSlideDownAnimator() {
        // With a screen height of 2000 and a visible top of 1700, this runs from 1700 to 2000, and
        // the slide up runs from 2000 to 1700.
        return animateTopBetween(visibleTop, screenHeight);
    }

    public ValueAnimator getSlideUpAnimator() {
        return animateTopBetween(screenHeight, visibleTop);
    }
}
