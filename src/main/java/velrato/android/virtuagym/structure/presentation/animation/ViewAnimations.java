/*
 * Builds an animator that moves a view's top edge to a target position.
 */
package velrato.android.virtuagym.structure.presentation.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimations {
    public static ValueAnimator animateTop(final View view, int top) {
        // Starts from the view's current top at creation time, not at start time.
        ValueAnimator animatorTop = ValueAnimator.ofInt(view.getTop(), top);
        animatorTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int animatedValue = (int) animator.getAnimatedValue();
                view.setTop(animatedValue);
            }
        });
        // Returned unstarted; the caller must call start and may set duration.
        return animatorTop;
    }
}
