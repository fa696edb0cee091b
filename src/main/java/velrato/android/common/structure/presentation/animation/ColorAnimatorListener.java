/*
 * Holds the HSL of both end colours and rewrites hsl on every update by linear interpolation at a
 * position taken from the animator, either its value or its fraction.
 */
package velrato.android.common.structure.presentation.animation;

import android.animation.ValueAnimator;

import androidx.core.graphics.ColorUtils;

/**
 * Blends from one colour to another in HSL while an animator runs; subclasses read the blend from
 * hsl after calling super.onAnimationUpdate. By default the animated value (0 to 1) is the blend
 * position; with useFraction the animator's fraction is, for animators over other value ranges.
 */
public class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final float[] startHsl = new float[3];
    private final float[] endHsl = new float[3];
    private final boolean useFraction;
    protected final float[] hsl = new float[3];

    public ColorAnimatorListener(int startColor, int endColor) {
        this(startColor, endColor, false);
    }

    public ColorAnimatorListener(int startColor, int endColor, boolean useFraction) {
        ColorUtils.colorToHSL(startColor, startHsl);
        ColorUtils.colorToHSL(endColor, endHsl);
        this.useFraction = useFraction;
        // hsl starts at the start colour, so a read before the first update sees that colour.
        System.arraycopy(startHsl, 0, hsl, 0, 3);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Without useFraction the animator must produce Float values; an int animator makes this
        // cast throw ClassCastException.
        float position = useFraction ? animation.getAnimatedFraction() : (Float) animation.getAnimatedValue();
        for (int i = 0; i < 3; i++) {
            // Each component moves linearly and nothing is clamped: hue 0 to 120 and saturation 1
            // to 0.5 give hue 60 and saturation 0.75 at position 0.5, and positions outside 0 to 1
            // go past the end colours.
            hsl[i] = startHsl[i] + (endHsl[i] - startHsl[i]) * position;
        }
    }
}
