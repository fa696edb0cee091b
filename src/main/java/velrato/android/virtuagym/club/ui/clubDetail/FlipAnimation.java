/*
 * Animation that rotates a view about its X axis between 0 and 180 degrees, writing the rotation
 * straight to the view on each frame.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class FlipAnimation extends Animation {

    private final View view;
    private final boolean reverse;

    public FlipAnimation(View view, boolean reverse) {
        this.view = view;
        this.reverse = reverse;

        // 450 ms unless a caller overrides it, as the flip toggle does; fillAfter keeps the end
        // frame.
        setDuration(450);
        setFillAfter(true);
        setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {

            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // The final angle survives clearAnimation because it was written to the view's
                // rotationX property, not to the Transformation.
                FlipAnimation.this.view.clearAnimation();
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: at interpolatedTime 0.5 the angle is 90; with reverse at 0.25 it is 180 - 45 =
        // 135, so reverse runs from 180 down to 0.
        float angle = interpolatedTime * 180;

        if (reverse) {
            angle = 180 - angle;
        }

        view.setRotationX(angle);
        view.requestLayout();
    }

}
