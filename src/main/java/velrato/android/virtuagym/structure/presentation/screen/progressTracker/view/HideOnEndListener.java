/*
 * Animator callback that acts only at the end of an animation: it hides the view and resets its
 * background, which reverses what ShowOnStartListener applies at animation start.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndListener;

public final class HideOnEndListener extends AnimatorEndListener {

    final ProgressTrackerFragment fragment;
    final View view;

    public HideOnEndListener(final ProgressTrackerFragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        // INVISIBLE rather than GONE keeps the view's space in the layout, so neighbouring views
        // do not shift when it disappears.
        this.view.setVisibility(View.INVISIBLE);
        // Removes any ripple background set at start.
        this.view.setBackgroundColor(Color.TRANSPARENT);
    }
}
