/*
 * On every animator tick it recomputes currentColor from the animated fraction, so the animator's
 * own value range does not matter. The blend either mixes the fixed colours channel by channel in
 * ARGB or goes through hue, saturation and lightness from a start read once through getHsl.
 */
package velrato.android.common.structure.presentation.animation;

import android.animation.ValueAnimator;

import androidx.core.graphics.ColorUtils;

/**
 * Turns an animation's progress into a colour between two colours, kept in currentColor for the
 * subclass to apply. With fromCurrent the blend starts from the colour getHsl() reports, so a
 * change that starts halfway through another one does not jump.
 */
public abstract class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final int fromColor;
    private final int toColor;
    private final boolean fromCurrent;
    private float[] startHsl;
    public int currentColor;

    public ColorAnimationListener(int fromColor, int toColor, boolean fromCurrent) {
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.fromCurrent = fromCurrent;
        this.currentColor = fromColor;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        if (fromCurrent) {
            // getHsl is read only on the first update and cached, so later ticks keep one fixed
            // start even as currentColor changes; in this mode fromColor only sets the value
            // currentColor starts with.
            if (startHsl == null) {
                startHsl = getHsl();
            }
            float[] targetHsl = new float[3];
            ColorUtils.colorToHSL(toColor, targetHsl);
            float[] blended = new float[3];
            ColorUtils.blendHSL(startHsl, targetHsl, fraction, blended);
            currentColor = ColorUtils.HSLToColor(blended);
        } else {
            // Each channel moves linearly: from 0xFF000000 to 0xFFC8C8C8 at fraction 0.25, every
            // colour channel becomes 50, giving 0xFF323232.
            currentColor = ColorUtils.blendARGB(fromColor, toColor, fraction);
        }
    }

    /**
     * The colour, as hue, saturation and lightness, that a blend from the current colour starts
     * from.
     */
    public abstract float[] getHsl();
}
