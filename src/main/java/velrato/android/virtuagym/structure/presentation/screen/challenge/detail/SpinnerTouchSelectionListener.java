/*
 * Filters a spinner's selection events so that only selections following a touch reach
 * OnRankSelectedListener. Selections set from code, such as the adapter restoring its position,
 * are ignored.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

public final class SpinnerTouchSelectionListener implements View.OnTouchListener, AdapterView.OnItemSelectedListener {

    boolean userTouched;
    private OnRankSelectedListener listener;

    public interface OnRankSelectedListener {

        void onRankSelected(int paramInt);
    }

    public SpinnerTouchSelectionListener(OnRankSelectedListener paramOnRankSelectedListener) {
        userTouched = false;
        listener = paramOnRankSelectedListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // Returning false leaves the touch for the spinner to handle, so the dropdown still opens.
        userTouched = true;
        return false;
    }

    @Override
    public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long id) {

        // The flag is cleared after forwarding, so each touch allows one reported selection.
        if (userTouched) {
            listener.onRankSelected(paramInt);
            userTouched = false;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> paramAdapterView) {
    }
}
