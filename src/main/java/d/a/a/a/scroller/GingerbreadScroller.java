/*
 * Puts an OverScroller behind the Scroller API. fling starts a motion within the given bounds,
 * computeScroll advances it and reports whether it is still moving, getCurrX and getCurrY read the
 * current position, and stop ends the motion at once.
 */
package d.a.a.a.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

/**
 * Scroller backed by {@link OverScroller}.
 */
@TargetApi(9)
public class GingerbreadScroller extends Scroller {
    protected final OverScroller scroller;

    public GingerbreadScroller(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScroll() {
        // Must be called every frame before getCurrX and getCurrY, since it is what moves the
        // position forward.
        return scroller.computeScrollOffset();
    }

    @Override
    public final void fling(int startX, int startY, int velocityX, int velocityY,
                            int minX, int maxX, int minY, int maxY) {
        // The trailing zeros set no overscroll range, so a fling stops at the bounds without
        // overshooting them.
        scroller.fling(startX, startY, velocityX, velocityY,
                minX, maxX, minY, maxY, 0, 0);
    }

    @Override
    public final void stop() {
        scroller.forceFinished(true);
    }

    @Override
    public final boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public final int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public final int getCurrY() {
        return scroller.getCurrY();
    }
}
