/*
 * Turns the touch stream of one pointer into drag and fling callbacks on the listener.
 * onTouchEvent records the down position, reports moves as drag deltas once the pointer has
 * travelled at least the touch slop, and on up measures velocity to decide whether to fling. A
 * VelocityTracker lives from down until up or cancel, when it is recycled. getEventX and getEventY
 * are the hooks subclasses override to read a chosen pointer. setListener must be called before
 * any drag, since listener is used without a null check.
 */
package d.a.a.a.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import d.a.a.a.logging.LoggerFactory;

/**
 * Single-pointer gesture detector that reports drags and flings.
 */
public class CupcakeGestureDetector implements GestureDetector {

    /**
     * Both values come from ViewConfiguration already scaled for screen density, so they are in
     * pixels.
     */
    final float minFlingVelocity;
    final float touchSlop;
    /**
     * Position of the down event or of the last reported drag. It is not moved while under the
     * slop, so the slop is measured from the down point: with slop 8, a move to (3,4) is 5 px and
     * is ignored, and a later move to (6,8) is 10 px, which starts a drag with dx 6, dy 8.
     */
    float lastX, lastY;
    protected OnGestureListener listener;
    private VelocityTracker velocityTracker;
    private boolean dragging;

    public CupcakeGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public final void setListener(OnGestureListener listener) {
        this.listener = listener;
    }

    float getEventX(MotionEvent event) {
        return event.getX();
    }

    float getEventY(MotionEvent event) {
        return event.getY();
    }

    @Override
    public final boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                } else {
                    LoggerFactory.getInstance().info("CupcakeGestureDetector", "Velocity tracker is null");
                }

                lastX = getEventX(ev);
                lastY = getEventY(ev);
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = getEventX(ev), y = getEventY(ev);
                final float dx = x - lastX, dy = y - lastY;

                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy))
                            >= touchSlop;
                }

                // The start is updated only after a reported drag, so each onDrag delta runs from
                // the previous reported point.
                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    if (null != velocityTracker) {
                        lastX = getEventX(ev);
                        lastY = getEventY(ev);

                        // Compute velocity within the last 1000ms
                        velocityTracker.addMovement(ev);
                        // 1000 gives velocities in pixels per second, matching the units of
                        // minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();


                        // Check for fling (will use largest)
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // A fling fires when either axis alone reaches the minimum, for
                            // example vX 50 and vY 900 against 150. The velocities are passed
                            // negated, together with the up position.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }
                // The tracker is recycled on every up, whether or not a drag happened.
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }

        // Returns true for every action, so the rest of the gesture keeps arriving.
        return true;
    }
}
