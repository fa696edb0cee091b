/*
 * Lays out RecyclerView items in a single line and replaces smoothScrollToPosition with a scroller
 * that moves toward the target at 75 ms per inch and stops with the target aligned to the start
 * edge. The scroller picks its direction by comparing the target with the first attached child,
 * and the scroll is posted to the RecyclerView to start 100 ms later, being dropped if it throws
 * IllegalArgumentException.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This custom LinearLayoutManager enables smooth scrolling of RecyclerView.
 */
final class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    /**
     * The byte argument only selects this overload; its value is ignored, and the result is a
     * horizontal, non-reversed layout.
     */
    public SmoothScrollLayoutManager(Context context, @SuppressWarnings("unused") byte unused) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        final LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Without an attached child there is no reference position to compare the target
                // against.
                if (getChildCount() == 0) {
                    return null;
                }

                final int firstChildPos = getPosition(getChildAt(0));
                // Direction is -1 when the target lies before the first attached child, inverted
                // for a reversed layout; e.g. target 2, first child 5, not reversed: 2 < 5 is
                // true, true != false gives -1.
                final int direction = targetPosition < firstChildPos != SmoothScrollLayoutManager.this.getReverseLayout() ? -1 : 1;

                if (SmoothScrollLayoutManager.this.getOrientation() == HORIZONTAL) {
                    return new PointF(direction, 0);
                } else {
                    return new PointF(0, direction);
                }
            }

            // At 160 dpi this is 75 / 160 ≈ 0.47 ms per pixel, so one inch always takes 75 ms
            // whatever the screen density.
            @Override
            public float calculateSpeedPerPixel
                    (DisplayMetrics displayMetrics) {
                // Scroll speed: 75 ms per inch
                return 75f / displayMetrics.densityDpi;
            }

            @Override
            public int getHorizontalSnapPreference() {
                // Snap view to start of the list.
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            public int getVerticalSnapPreference() {
                // Snap view to start of the list.
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        linearSmoothScroller.setTargetPosition(position);

        // The scroller built above is captured and started from the RecyclerView's message queue
        // 100 ms after this method returns.
        recyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The scroll is skipped if the scroller cannot be started
                try {
                    startSmoothScroll(linearSmoothScroller);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }, 100);

    }
}
