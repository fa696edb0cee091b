/*
 * Converts the animated fraction to a colour on every update and stores it as HSL in hslValues, so
 * subclasses read the same form whichever way the colours were blended.
 */
package velrato.android.common.structure.presentation.animation;

import android.animation.ValueAnimator;

import androidx.core.graphics.ColorUtils;

/**
 * Keeps, in hslValues, the colour between two colours that an animation's progress stands for;
 * subclasses apply it after calling super. Blending goes through hue, saturation and lightness
 * when asked, otherwise through the ARGB channels.
 */
public class ColorAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final int fromColor;
    private final int toColor;
    private final boolean blendHsl;
    protected final float[] hslValues = new float[3];

    public ColorAnimatorUpdateListener(int fromColor, int toColor) {
        this(fromColor, toColor, false);
    }

    public ColorAnimatorUpdateListener(int fromColor, int toColor, boolean blendHsl) {
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.blendHsl = blendHsl;
        // hslValues holds the from colour until the first update.
        ColorUtils.colorToHSL(fromColor, hslValues);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        if (blendHsl) {
            // Both end colours are converted again on every tick; blendHSL writes straight into
            // hslValues and takes the shorter way round the hue circle, so hue 0 to 120 at
            // fraction 0.25 gives 30.
            float[] from = new float[3];
            float[] to = new float[3];
            ColorUtils.colorToHSL(fromColor, from);
            ColorUtils.colorToHSL(toColor, to);
            ColorUtils.blendHSL(from, to, fraction, hslValues);
        } else {
            // The ARGB path mixes each channel on its own: 0xFFC80000 to 0xFF00C800 at fraction
            // 0.25 gives 0xFF963200, which is then converted to HSL.
            ColorUtils.colorToHSL(ColorUtils.blendARGB(fromColor, toColor, fraction), hslValues);
        }
    }
}
