/*
 * Receives single-tap, scale and translate gestures forwarded from ProgressTrackerLineGraph.
 */
package velrato.android.common.structure.presentation.progresstracker.view.graph;

import android.view.MotionEvent;

public interface GraphListener {
    void onSingleTap(MotionEvent e);
    void onScale();
    void onTranslate();
}
