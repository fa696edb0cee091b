/*
 * Gives every Animator.AnimatorListener callback an empty body. A subclass overrides only the
 * events it needs and inherits no-ops for the rest.
 */
package velrato.android.virtuagym.structure.presentation.animation;

import android.animation.Animator;

/**
 * An animator listener that ignores every event its subclass does not override, mostly used for
 * the end of an animation.
 */
public abstract class AnimatorEndListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
