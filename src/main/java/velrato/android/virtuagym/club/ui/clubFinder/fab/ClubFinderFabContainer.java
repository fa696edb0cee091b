/*
 * Slides a frame that holds a floating action button up and down by one action-bar height, and
 * scales the button in. On its first layout the container records its own top as the down position
 * and that top minus the action-bar height as the up position. Every later layout reapplies the
 * top that the last slide ended on, so a relayout does not undo a slide. Callers get unstarted
 * ValueAnimators and must run them after the first layout, because the button and both positions
 * are only found there.
 */
package velrato.android.virtuagym.club.ui.clubFinder.fab;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.github.clans.fab.FloatingActionButton;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndListener;

public class ClubFinderFabContainer extends FrameLayout {

    /**
     * Height of the theme's action-bar size in pixels, or 0 if the theme does not resolve it; it
     * sets how far the container slides up.
     */
    private final int actionBarHeight;
    private FloatingActionButton fab;

    /**
     * Will be initialized during #onLayout().
     */
    private int upTop;
    private int downTop;
    /**
     * Top reapplied on every layout; it starts as the laid-out top and is replaced whenever a
     * slide animation ends.
     */
    private Integer savedTop;
    private boolean initialized;

    public ClubFinderFabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray theme = getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        actionBarHeight = (int) theme.getDimension(0, 0);
        theme.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are recorded only on the first pass: with a top of 1500 and an action bar of
        // 168, downTop is 1500 and upTop is 1332.
        if (!initialized) {
            fab = (FloatingActionButton) findViewById(R.id.fab);
            savedTop = getTop();
            upTop = getTop() - actionBarHeight;
            downTop = getTop();

            initialized = true;
        }

        // Applied before the superclass lays out the children, so the slid position survives the
        // relayout.
        setTop(savedTop);

        super.onLayout(changed, l, t, r, b);
    }

    private ValueAnimator animateTopTo(int topTo) {
        // Starts from the current top rather than a fixed end, so an interrupted or repeated slide
        // continues from wherever the container is.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getTop(), topTo);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTop((Integer) animation.getAnimatedValue());
            }
        });

        valueAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Saving the end position lets onLayout keep the container where the animation
                // left it.
                savedTop = getTop();
            }
        });
        return valueAnimator;
    }

    public ValueAnimator getSlideDownAnimator() {
        return animateTopTo(downTop);
    }

    public ValueAnimator getSlideUpAnimator() {
        return animateTopTo(upTop);
    }

    public ValueAnimator getScaleUpAnimator() {
        // Animates the button's scale on both axes from 0 to 1; the container itself does not
        // move.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                fab.setScaleX(value);
                fab.setScaleY(value);
            }
        });

        valueAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The button is made visible as the scale starts, so a hidden button appears at
                // scale 0 and grows.
                fab.setVisibility(View.VISIBLE);
            }
        });

        return valueAnimator;
    }
}
