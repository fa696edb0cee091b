/*
 * Makes programmatic re-selection of the current position still reach the OnItemSelectedListener.
 * Both setSelection overloads record whether the requested position equals the current one,
 * delegate to Spinner, and then call the listener themselves only in that same-position case.
 */
package velrato.android.common.structure.presentation.widget.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * A Spinner that calls the onItemSelectedListener, even if the selected position
 * is the same as the current position
 */
public class SpinnerSelectSameItem extends Spinner {
    private boolean selectionChanged = false;

    public SpinnerSelectSameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // This is read before super.setSelection because afterwards the current position already
        // equals position, and every call would look like a re-selection.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        AdapterView.OnItemSelectedListener listener = getOnItemSelectedListener();
        // When the position changes, notification is left to Spinner itself, so the listener is
        // not fired twice for one call.
        if (listener != null && sameSelected) {
            listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        AdapterView.OnItemSelectedListener listener = getOnItemSelectedListener();
        if (listener != null && sameSelected) {
            listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
