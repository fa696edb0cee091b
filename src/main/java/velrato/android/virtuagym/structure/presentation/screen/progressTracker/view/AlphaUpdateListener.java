/*
 * Animator update callback that turns each animated value into the view's alpha by reading the
 * value as a percentage, so 0 to 100 becomes fully transparent to fully opaque.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ProgressTrackerFragment fragment;
    final View view;

    public AlphaUpdateListener(final ProgressTrackerFragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The cast unboxes a Float, so the animator must emit Float values, as
        // ValueAnimator.ofFloat does, and an Integer would throw ClassCastException; for example,
        // 50 gives alpha 0.5.
        final float alpha = (float)valueAnimator.getAnimatedValue() / 100.0f;
        this.view.setAlpha(alpha);
    }
}
