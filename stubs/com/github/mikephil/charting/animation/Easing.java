// Stand-in for MPAndroidChart 2.x Easing (see charts.Chart): the curves chart animations follow.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    /**
     * Only one curve, unlike the library's many easing options.
     */
    public enum EasingOption {
        EaseInOutQuad
    }

    public static TimeInterpolator getEasingFunctionFromOption(EasingOption option) {
        return t -> t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
    }
}
