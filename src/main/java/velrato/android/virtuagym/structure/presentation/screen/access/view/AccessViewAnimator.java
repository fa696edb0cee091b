/*
 * Animates a container and a bottom bar and tracks whether they are HIDDEN or SHOWN. The tracked
 * state starts as HIDDEN. hide() does nothing while the state is HIDDEN. Otherwise it runs one 250
 * ms set that scales the container back to 1 and moves both views' tops through
 * ViewAnimations.animateTop. The state only changes when an AnimationEndListener fires at the end
 * of an animation.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndListener;
import velrato.android.virtuagym.structure.presentation.animation.ViewAnimations;

public final class AccessViewAnimator {
    public final LinearLayout bottomBar;
    public final ViewGroup container;
    /**
     * Passed to animateTop for the bottom bar in hide().
     */
    public int offsetX;
    /**
     * Passed to animateTop for the container in hide().
     */
    public int offsetY;
    /**
     * Holds one of the AnimationState constants and is only written by AnimationEndListener after
     * an animation finishes.
     */
    int state;

    public static final class AnimationState {
        public static final int HIDDEN = 1;
        public static final int SHOWN = 2;

        protected AnimationState() {
        }
    }

    public AccessViewAnimator(ViewGroup container, LinearLayout bottomBar) {
        this.state = AnimationState.HIDDEN;
        this.container = container;
        this.bottomBar = bottomBar;
    }

    public final void hide() {
        if (!isHidden()) {
            // With a single value, ObjectAnimator animates from the view's current scale to 1.0,
            // so a container already at 1.0 does not visibly scale.
            Animator scaleX = ObjectAnimator.ofFloat(this.container, "scaleX", new float[]{1.0f});
            Animator scaleY = ObjectAnimator.ofFloat(this.container, "scaleY", new float[]{1.0f});
            ValueAnimator bottomBarAnimator = ViewAnimations.animateTop(this.bottomBar, this.offsetX);
            ValueAnimator containerAnimator = ViewAnimations.animateTop(this.container, this.offsetY);
            AnimatorSet animator = new AnimatorSet();
            animator.setDuration(250L);
            animator.playTogether(scaleX, scaleY, containerAnimator, bottomBarAnimator);
            // The state becomes HIDDEN only when the set ends, so isShown() keeps returning its
            // earlier value while the animation is running.
            animator.addListener(new AnimationEndListener(AnimationState.HIDDEN));
            animator.start();
        }
    }

    public final boolean isShown() {
        return this.state == AnimationState.SHOWN;
    }

    private boolean isHidden() {
        return this.state == AnimationState.HIDDEN;
    }

    /**
     * Stores the given state once the animation has ended.
     */
    public final class AnimationEndListener extends AnimatorEndListener {
        private int endState;

        public AnimationEndListener(int endState) {
            this.endState = endState;
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            // Writes the outer animator's state, which is the only way the state changes after
            // construction.
            AccessViewAnimator.this.state = this.endState;
        }
    }
}
