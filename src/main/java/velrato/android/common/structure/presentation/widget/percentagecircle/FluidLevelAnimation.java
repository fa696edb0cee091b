/*
 * Animates a PercentageCircle's fluid level from one value to another by calling setFluidLevel on
 * each frame.
 */
package velrato.android.common.structure.presentation.widget.percentagecircle;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;

public final class FluidLevelAnimation extends Animation {

    private PercentageCircle circle;
    private float fromLevel;
    private float toLevel;

    public FluidLevelAnimation(PercentageCircle circle, float fromLevel, float toLevel) {
        this.circle = circle;
        this.fromLevel = fromLevel;
        this.toLevel = toLevel;
    }

    @Override
    protected final void applyTransformation(final float inc, @NonNull final Transformation t) {
        super.applyTransformation(inc, t);

        // inc is interpolated time. From 20 to 80, 0.5 gives 50, and an overshooting 1.1 gives 86.
        final float level = fromLevel + (toLevel - fromLevel) * inc;

        circle.setFluidLevel(level);
    }
}
