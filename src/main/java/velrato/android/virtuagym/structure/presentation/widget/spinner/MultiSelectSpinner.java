/*
 * Keeps a list of item names and a parallel array of picked flags, both rebuilt by setItems, which
 * also clears every pick. The shown text is rebuilt from the flags after each change. A tap opens
 * a dialog that edits the flags in place. However the dialog closes, onSelectionDone refreshes the
 * text and notifies the listener.
 */
package velrato.android.virtuagym.structure.presentation.widget.spinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner-like field for picking several items: it shows the picked items joined by commas (or the
 * empty text when none is picked); a tap opens a multiple-choice dialog, and closing that dialog
 * reports the selection to the listener.
 */
public class MultiSelectSpinner extends AppCompatTextView implements View.OnClickListener {

    /** Receives the selection each time the choice dialog is closed. */
    public interface SelectionListener {
        /** The names of the picked items, in item order. */
        void onSelectionChanged(List<String> selectedItems);

        /** The positions of the picked items in the item list; only called when at least one is picked. */
        void onItemsSelected(List<Integer> selectedIndices);

        /** Called instead of onItemsSelected when nothing is picked. */
        void onSelectionEmpty();
    }

    private final List<String> items = new ArrayList<>();
    /**
     * One flag per item at the same index as items; it is replaced, not resized, so setItems drops
     * all earlier picks.
     */
    private boolean[] selected = new boolean[0];
    private String emptyText = "";
    private SelectionListener listener;

    public MultiSelectSpinner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The view handles its own taps; setting another click listener on it would replace this
        // one and the dialog would no longer open.
        setOnClickListener(this);
    }

    public void setItems(List<String> newItems) {
        items.clear();
        items.addAll(newItems);
        selected = new boolean[items.size()];
        refreshText();
    }

    /** Marks as picked exactly the items whose names are in the given list. */
    public void setSelection(List<String> selection) {
        // Matches by name with contains, so two items with the same name are picked or unpicked
        // together, and names not in the item list are ignored; before setItems there are no items
        // and nothing changes.
        for (int i = 0; i < items.size(); i++) {
            selected[i] = selection.contains(items.get(i));
        }
        refreshText();
    }

    public void setEmptyText(String text) {
        emptyText = text;
        refreshText();
    }

    public void setListener(SelectionListener selectionListener) {
        listener = selectionListener;
    }

    public List<String> getSelectedItems() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (selected[i]) {
                names.add(items.get(i));
            }
        }
        return names;
    }

    public List<Integer> getSelectedIndices() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (selected[i]) {
                indices.add(i);
            }
        }
        return indices;
    }

    @Override
    public void onClick(View view) {
        // With no items there is nothing to choose, so no dialog opens.
        if (items.isEmpty()) {
            return;
        }
        // The dialog is given the flags array itself, so it opens with the current picks checked;
        // the null OK listener means OK only closes the dialog.
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items.toArray(new String[0]), selected, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Each toggle is written straight into the flags, so there is no copy to
                        // commit or roll back.
                        selected[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // Dismiss runs on every close, including Back or an outside tap, so those keep
                    // the toggles too.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onSelectionDone();
                    }
                })
                .show();
    }

    /** Shows the new selection and reports it. */
    void onSelectionDone() {
        // Refreshed before the listener check, so the field updates even with no listener.
        refreshText();
        if (listener == null) {
            return;
        }
        // onSelectionChanged always comes first, then exactly one of the other two; for items A,
        // B, C with A and C picked it gets [A, C], then onItemsSelected gets [0, 2].
        listener.onSelectionChanged(getSelectedItems());
        List<Integer> indices = getSelectedIndices();
        if (indices.isEmpty()) {
            listener.onSelectionEmpty();
        } else {
            listener.onItemsSelected(indices);
        }
    }

    private void refreshText() {
        List<String> names = getSelectedItems();
        // Example: picks B and C show "B, C"; no picks show emptyText.
        setText(names.isEmpty() ? emptyText : TextUtils.join(", ", names));
    }
}
