package velrato.android.common.structure.presentation.color;

import androidx.annotation.IntRange;
import androidx.core.graphics.ColorUtils;

public final class ColorAlphaUtils {

    /**
     * Returns the color passed in, but creates a version of that color with the
     * requested alpha percentage value.
     *
     * @param color the base color we will work with
     * @param alpha a value from 0 to 100 that represents the amount of "alpha"
     *              or transparency in this new color.
     * @return the modified color with a new alpha value.
     */
    public static int withAlpha(int color, @IntRange(from = 0L, to = 100L) int alpha) {
        // Maps the 0..100 percentage onto the 0..255 alpha byte, e.g. 50 * 2.55 = 127.5, rounded
        // to 128; 100 gives 255.
        return ColorUtils.setAlphaComponent(color, Math.round(alpha * 2.55f));
    }

}
