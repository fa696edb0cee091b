/*
 * Builds labels from the units' name resources in the constructor, checks the current unit when
 * the content is set up, and maps a picked row back to a unit by its position.
 */
package velrato.android.common.structure.presentation.widget.picker.unit;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.ui.dialog2.RadioListDialog;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Radio list of every DistanceUnit, in enum order, with the current unit checked; picking a row hands
 * that unit to the listener.
 */
public final class DistanceUnitPickerDialog extends RadioListDialog implements RadioListDialog.ItemSelectedListener {
    /**
     * Labels are built from this list in the same order, so a row position is also an index here.
     */
    private final List<DistanceUnit> units = Arrays.asList(DistanceUnit.values());
    private final DistanceUnit selectedUnit;
    private final DistanceUnitListener unitListener;

    public DistanceUnitPickerDialog(Context context, DistanceUnit selectedUnit, DistanceUnitListener listener) {
        super(context);
        this.selectedUnit = selectedUnit;
        this.unitListener = listener;
        List<String> labels = new ArrayList<>();
        for (DistanceUnit unit : units) {
            labels.add(context.getString(unit.getNameResId()));
        }
        this.items = labels;
        setTitle(R.string.distance_unit);
        // The dialog is its own selection listener and passes picks on to unitListener.
        this.selectionListener = this;
    }

    @Override
    public final void setupContent() {
        super.setupContent();
        int index = units.indexOf(selectedUnit);
        // indexOf gives -1 when selectedUnit is null or not in the list, and then no row is
        // checked.
        if (index >= 0) {
            checkRadioButton(index);
        }
    }

    @Override
    public final void onItemSelected(int position) {
        unitListener.onDistanceUnitSelected(units.get(position));
    }

    public interface DistanceUnitListener {
        void onDistanceUnitSelected(DistanceUnit distanceUnit);
    }
}
