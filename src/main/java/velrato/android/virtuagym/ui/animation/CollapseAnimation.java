/*
 * Lowers the view's layout height each frame from the height measured at construction, so the view
 * must already be measured when this is created.
 */
package velrato.android.virtuagym.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shrinks a view from its current height to zero, then hides it.
 */
public class CollapseAnimation extends Animation {
    private final View view;
    private final int initialHeight;

    public CollapseAnimation(View view) {
        this.view = view;
        this.initialHeight = view.getMeasuredHeight();
        setDuration(300);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            // The last frame hides the view instead of setting height 0; the layout height stays
            // at the last value set.
            view.setVisibility(View.GONE);
        } else {
            // Example: initialHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150; the cast
            // drops fractions of a pixel.
            view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
