/*
 * Per-frame animator listener that fades a view by setting its alpha to the current animated value
 * divided by 100.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.animation.ValueAnimator;
import android.view.View;

public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ProgressTrackerFragment fragment;
    final View view;

    public FadeUpdateListener(final ProgressTrackerFragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The animated value must be a Float because the cast unboxes it; 25 gives alpha 0.25 and
        // 100 gives full opacity.
        final float alpha = (float)valueAnimator.getAnimatedValue() / 100.0f;
        this.view.setAlpha(alpha);
    }
}
