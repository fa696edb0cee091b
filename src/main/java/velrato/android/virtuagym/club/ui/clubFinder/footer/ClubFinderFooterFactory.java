/*
 * Supplies footer-specific subclasses for each event and action that the gesture listener base
 * class obtains through its factory methods. Each create method returns a new instance on every
 * call and passes its argument straight to the base constructor. The nested classes are
 * non-static, so every instance is tied to the factory that created it.
 */
package velrato.android.virtuagym.club.ui.clubFinder.footer;

import android.view.MotionEvent;

import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderGestureListener;

public final class ClubFinderFooterFactory extends ClubFinderGestureListener {

    /**
     * Wraps the motion event in a footer type by handing it unchanged to the base constructor.
     */
    public final class FooterTouchState extends TouchEvent {
        public FooterTouchState(MotionEvent e) {
            super(e);
        }
    }

    /**
     * Wraps the scroll distance in a footer type without changing it.
     */
    final class FooterFractionState extends ScrollEvent {
        public FooterFractionState(float distance) {
            super(distance);
        }
    }

    public final class FooterSettledState extends SwipeDownAction {
    }

    final class FooterIdleState extends SwipeUpAction {
    }

    @Override
    public ScrollEvent createScrollEvent(float distance) {
        return new FooterFractionState(distance);
    }

    @Override
    public SwipeDownAction createSwipeDownAction() {
        return new FooterSettledState();
    }

    @Override
    public SwipeUpAction createSwipeUpAction() {
        return new FooterIdleState();
    }

    @Override
    public TouchEvent createTouchEvent(MotionEvent motionEvent) {
        return new FooterTouchState(motionEvent);
    }
}
