/*
 * Works like the distance unit picker, but for WeightUnit: labels come from each unit's name
 * resource, the current unit is checked on setup, and a picked row is mapped back by position.
 */
package velrato.android.common.structure.presentation.widget.picker.unit;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.ui.dialog2.RadioListDialog;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Radio list of every WeightUnit, in enum order, with the current unit checked; picking a row hands
 * that unit to the listener.
 */
public final class WeightUnitPickerDialog extends RadioListDialog implements RadioListDialog.ItemSelectedListener {
    /**
     * Rows and labels share this order; changing one without the other would hand the listener the
     * wrong unit.
     */
    private final List<WeightUnit> units = Arrays.asList(WeightUnit.values());
    private final WeightUnit selectedUnit;
    private final WeightUnitListener unitListener;

    public WeightUnitPickerDialog(Context context, WeightUnit selectedUnit, WeightUnitListener listener) {
        super(context);
        this.selectedUnit = selectedUnit;
        this.unitListener = listener;
        List<String> labels = new ArrayList<>();
        for (WeightUnit unit : units) {
            labels.add(context.getString(unit.getNameResId()));
        }
        this.items = labels;
        setTitle(R.string.weight_unit);
        this.selectionListener = this;
    }

    @Override
    public final void setupContent() {
        super.setupContent();
        int index = units.indexOf(selectedUnit);
        // A null or unknown selected unit yields -1 and leaves every row unchecked.
        if (index >= 0) {
            checkRadioButton(index);
        }
    }

    @Override
    public final void onItemSelected(int position) {
        // position comes straight from the row index, which matches units because the labels were
        // built from this list.
        unitListener.onWeightUnitSelected(units.get(position));
    }

    public interface WeightUnitListener {
        void onWeightUnitSelected(WeightUnit weightUnit);
    }
}
