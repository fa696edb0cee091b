package velrato.android.common.ui.height;

import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemSelectedListener that is called when a user selects a unit in the HeightPickerDialog.
 * This triggers the appropriate height inputs to be shown.
 */
final class UnitSpinnerListener implements AdapterView.OnItemSelectedListener {

    final HeightPickerDialog heightPickerDialog;

    UnitSpinnerListener(HeightPickerDialog heightPickerDialog) {
        this.heightPickerDialog = heightPickerDialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 matches the metric selection made in HeightPickerDialog.
        if (position == 0) {
            heightPickerDialog.showMetricInput();
        } else {
            heightPickerDialog.showImperialInputs();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
