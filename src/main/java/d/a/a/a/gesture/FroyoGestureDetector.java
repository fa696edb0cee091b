/*
 * Adds pinch scaling on top of the multi-touch drag detector. Every event goes first to a
 * ScaleGestureDetector and then to the drag and fling logic. The scale callback forwards each
 * finite factor and its focus point to the listener, and isScaling reports whether a pinch is
 * under way.
 */
package d.a.a.a.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
public final class FroyoGestureDetector extends EclairGestureDetector {

    protected final ScaleGestureDetector scaleDetector;

    public FroyoGestureDetector(Context context) {
        super(context);

        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                // NaN and infinite factors are not forwarded; returning false lets the scale
                // detector carry this step into the next one.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;

                listener.onScale(scaleFactor,
                        detector.getFocusX(), detector.getFocusY());

                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the scale detector go on with the gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };

        scaleDetector = new ScaleGestureDetector(context,
                mScaleListener);
    }

    @Override
    public final boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        try {
            // Drags and scales can both come from the same event.
            scaleDetector.onTouchEvent(ev);
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }
}
