/*
 * Intercepts the back key before the input method sees it, using the view's key dispatcher state
 * to pair a fresh press with its release. It calls the listener set through setListener once for
 * each completed press. With no listener set, every key event goes to the default handling.
 */
package velrato.android.common.structure.presentation.widget.access;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * This view simply forwards the back key event to its listener before the input method handles it.
 */
public class AccessForm extends LinearLayout {

    private BackPressedListener mListener;

    public AccessForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(BackPressedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (mListener != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state == null) {
                    return super.dispatchKeyEventPreIme(event);
                }

                // A press counts only on its first down (repeat count 0), which starts tracking.
                // The matching up must be tracked and not canceled. Held-key repeats and canceled
                // ups fall through to super.
                boolean down = event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0;
                boolean up = event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && state.isTracking(event);

                if (down) {
                    state.startTracking(event, this);
                    return true;
                } else if (up) {
                    mListener.onBackPressed();
                    return true;
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public interface BackPressedListener {
        void onBackPressed();
    }

}
