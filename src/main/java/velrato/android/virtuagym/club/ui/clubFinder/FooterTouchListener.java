/*
 * Routes every touch on the club finder footer to the ClubFinderGestureDetector it was given, so
 * swipes on the footer are read as gestures.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.view.MotionEvent;
import android.view.View;

final class FooterTouchListener implements View.OnTouchListener {
    final ClubFinderActivity activity;
    final ClubFinderGestureDetector gestureDetector;

    FooterTouchListener(ClubFinderActivity activity, ClubFinderGestureDetector gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // All footer touches go to the gesture detector, whose result decides whether the touch is
        // consumed.
        return gestureDetector.onTouchEvent(event);
    }
}
