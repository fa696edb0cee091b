/*
 * A Scroller that ignores any requested duration: both startScroll overloads pass the stored
 * duration instead, so every scroll it drives takes the same time.
 */
package velrato.android.common.structure.presentation.widget.fragment.carousel;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import kotlin.jvm.internal.Intrinsics;

public final class FixedDurationScroller extends Scroller {
    /**
     * The constructor replaces the initial 1000 with 300, so scrolls last 300 ms.
     */
    private int duration = 1000;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(interpolator, "interpolator");
        this.duration = 300;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
