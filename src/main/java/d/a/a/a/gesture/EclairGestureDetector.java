/*
 * Extends the single-pointer detector to multi-touch by following one active pointer id. Each
 * event first updates that id: it is set on down, cleared on up or cancel, and moved to another
 * pointer when the active one lifts. The id is then resolved to the index that the overridden
 * getEventX and getEventY read, and the event is passed on to the drag and fling logic.
 */
package d.a.a.a.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

/**
 * Gesture detector that follows the active pointer on multi-touch input.
 */
@TargetApi(5)
public class EclairGestureDetector extends CupcakeGestureDetector {

    private static final int INVALID_POINTER_ID = -1;

    /**
     * Pointer ids stay stable across events while indexes can shift, so the index is looked up
     * again for every event.
     */
    private int activePointerId = INVALID_POINTER_ID;
    private int activePointerIndex = 0;

    public EclairGestureDetector(Context context) {
        super(context);
    }

    @Override
    final float getEventX(MotionEvent event) {
        // If reading by index throws, for example when findPointerIndex returned -1, this falls
        // back to the first pointer.
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    @Override
    final float getEventY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;

            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // pointer index bits of the action
                final int pointerIndex = (ev.getAction() & 0xff00) >> 8;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    // Resetting the start to the new pointer keeps the next drag delta from
                    // jumping by the distance between the fingers.
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
        }

        activePointerIndex = ev.findPointerIndex(
                activePointerId != INVALID_POINTER_ID ? activePointerId
                        : 0);
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }
}
