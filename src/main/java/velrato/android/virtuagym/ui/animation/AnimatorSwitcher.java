/*
 * Tracks which side of a threshold the last position was on and swaps animators only when that
 * side changes, so repeated scroll callbacks on one side start nothing.
 */
package velrato.android.virtuagym.ui.animation;

import android.animation.Animator;
import android.animation.TimeInterpolator;

/**
 * Plays the enter animator once a scroll position passes a threshold and the exit animator once it
 * comes back; each runs only when the side changes.
 */
public class AnimatorSwitcher {
    private final int threshold;
    private final Animator enterAnimator;
    private final Animator exitAnimator;
    /**
     * Starts false, so a first position above the threshold does nothing and the first one at or
     * below it starts the enter animator.
     */
    private boolean entered;

    /**
     * Positions at or below the threshold count as entered (scroll offsets grow more negative).
     */
    public AnimatorSwitcher(int threshold, TimeInterpolator interpolator, Animator enterAnimator, Animator exitAnimator) {
        this.threshold = threshold;
        this.enterAnimator = enterAnimator;
        this.exitAnimator = exitAnimator;
        enterAnimator.setInterpolator(interpolator);
        exitAnimator.setInterpolator(interpolator);
    }

    public void onPositionChanged(int position) {
        boolean pastThreshold = position <= threshold;
        // Example with threshold -100: -150 enters, -120 returns here, -50 exits.
        if (pastThreshold == entered) {
            return;
        }
        entered = pastThreshold;
        Animator start = entered ? enterAnimator : exitAnimator;
        Animator stop = entered ? exitAnimator : enterAnimator;
        // The other animator is cancelled first so the two never run together.
        stop.cancel();
        start.start();
    }
}
