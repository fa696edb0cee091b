/*
 * The animation's frame callback is used only to write progress values to the bar it holds; the
 * transformation itself is left to the superclass.
 */
package velrato.android.common.structure.presentation.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * Moves a progress bar's progress from one value to another over the animation's duration; the
 * secondary progress is held at the given value meanwhile.
 */
public class ProgressBarAnimation extends Animation {
    private final ProgressBar progressBar;
    private final float from;
    private final float to;
    private final float secondaryProgress;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to, float secondaryProgress) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
        this.secondaryProgress = secondaryProgress;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // interpolatedTime runs from 0 to 1 after the interpolator, and the cast truncates: from 0
        // to 75 at 0.5 gives 37.
        progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
        // Set again on every frame, so the secondary progress stays at the given value for the
        // whole animation.
        progressBar.setSecondaryProgress((int) secondaryProgress);
    }
}
