/*
 * Animator callback that acts as an animation starts: it makes the view visible and gives it the
 * theme's selectable item background so it shows touch feedback.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.animation.Animator;
import android.util.TypedValue;
import android.view.View;

import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndListener;

public final class ShowOnStartListener extends AnimatorEndListener {

    final ProgressTrackerFragment fragment;
    final View view;

    public ShowOnStartListener(final ProgressTrackerFragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        this.view.setVisibility(View.VISIBLE);
        final TypedValue typedValue = new TypedValue();
        // resolveAttribute with true follows references, so resourceId holds the drawable. This
        // step needs the fragment to be attached, because getContext returns null otherwise.
        this.fragment.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        this.view.setBackgroundResource(typedValue.resourceId);
    }
}
