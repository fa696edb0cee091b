/*
 * Turns raw gestures into bus events. Every scroll posts a scroll event, and on finger-up the last
 * recorded action decides whether a touch or a swipe event is posted. onDown and onScroll record
 * the action and direction that onTouchUp later reads, so onTouchUp relies on the detector calling
 * them first. Subclasses supply the concrete event objects through the four factory methods.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.view.GestureDetector;
import android.view.MotionEvent;

import velrato.android.common.structure.data.BusProvider;

public abstract class ClubFinderGestureListener extends GestureDetector.SimpleOnGestureListener {

    private static final int DIRECTION_UP = 0;
    private static final int DIRECTION_DOWN = 1;
    /**
     * Action of the most recent onDown or onScroll event; onTouchUp reads it to tell a tap from a
     * swipe.
     */
    private int lastAction;
    /**
     * Starts at 0, which equals DIRECTION_UP.
     */
    private int lastDirection;

    @Override
    public boolean onDown(MotionEvent e) {
        lastAction = e.getAction();

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        lastAction = e2.getAction();
        // Posted on every scroll callback, before the direction is updated.
        BusProvider.getBus().post(createScrollEvent(distanceY));

        // Negative distanceY is stored as DIRECTION_UP and positive as DIRECTION_DOWN; zero keeps
        // the earlier direction.
        if (distanceY < 0) {
            lastDirection = DIRECTION_UP;
        } else if (distanceY > 0) {
            lastDirection = DIRECTION_DOWN;
        }

        return true;
    }

    public final boolean onTouchUp(MotionEvent event) {
        // A down with no scroll after it counts as a touch, and any scroll after the down makes it
        // a swipe. Any other recorded action posts nothing.
        boolean isTouch = lastAction == MotionEvent.ACTION_DOWN;
        boolean isSwipe = lastAction == MotionEvent.ACTION_MOVE;

        if (isTouch) {
            BusProvider.getBus().post(createTouchEvent(event));
        } else if (isSwipe) {
            if (lastDirection == DIRECTION_DOWN) {
                BusProvider.getBus().post(createSwipeDownAction());
            } else if (lastDirection == DIRECTION_UP) {
                BusProvider.getBus().post(createSwipeUpAction());
            }
        }

        // Always reports the event as consumed.
        return true;
    }

    protected abstract ScrollEvent createScrollEvent(float scrollDistance);

    protected abstract SwipeDownAction createSwipeDownAction();

    protected abstract SwipeUpAction createSwipeUpAction();

    protected abstract TouchEvent createTouchEvent(MotionEvent event);

    /**
     * These are inner, non-static classes, so each instance needs an enclosing listener;
     * subclasses create them in the factory methods.
     */
    public abstract class ScrollEvent {
        private float scrollDistance;

        public ScrollEvent(float scrollDistance) {
            this.scrollDistance = scrollDistance;
        }
    }

    public abstract class SwipeDownAction {
        protected SwipeDownAction() {
        }
    }

    public abstract class SwipeUpAction {
        protected SwipeUpAction() {
        }
    }

    public abstract class TouchEvent {
        private final MotionEvent event;

        public TouchEvent(MotionEvent event) {
            this.event = event;
        }
    }
}
