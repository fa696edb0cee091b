package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch so the view it is attached to cannot be scrolled by hand.
final class TouchBlocker implements View.OnTouchListener {
    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final TouchBlocker instance = new TouchBlocker();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes the event, so the view never scrolls from a touch.
        return true;
    }
}
