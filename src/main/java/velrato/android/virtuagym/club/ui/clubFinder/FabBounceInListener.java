/*
 * End-of-animation step of the club finder's list opening: OpenListRunnable attaches it to its
 * slide set. It starts the fab scale-up, whose own StateChangeListener records state 2 only when
 * the bounce finishes.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.BounceInterpolator;

import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndListener;

/**
 * Once the previous animation ends, pops the floating button in with a bounce after a 200 ms
 * delay, then records state 2.
 */
final class FabBounceInListener extends AnimatorEndListener {

    final ClubFinderAnimator animator;

    FabBounceInListener(ClubFinderAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ValueAnimator animator = this.animator.fabContainer.getScaleUpAnimator();
        animator.setInterpolator(new BounceInterpolator());
        animator.setDuration(400L);
        // The state change comes 200 + 400 = 600 ms after the list animation ends.
        animator.setStartDelay(200L);
        // Inner listener built from the outer instance because StateChangeListener is non-static.
        animator.addListener(this.animator.new StateChangeListener(2));
        animator.start();
    }
}
