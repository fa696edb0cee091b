/*
 * Gesture detector that sends each finger-up event to the listener's onTouchUp and passes every
 * other event to the standard detector.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ClubFinderGestureDetector extends GestureDetector {

    private final ClubFinderGestureListener listener;

    public ClubFinderGestureDetector(Context context, ClubFinderGestureListener listener) {
        super(context, listener);
        this.listener = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning here skips super, so the base detector never handles the up event itself and
        // fires no onSingleTapUp or onFling for it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            return listener.onTouchUp(event);
        }

        return super.onTouchEvent(event);
    }

}
