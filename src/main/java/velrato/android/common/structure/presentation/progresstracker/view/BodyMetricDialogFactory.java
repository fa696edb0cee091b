/*
 * Builds an edit dialog for a body metric, chosen by its unit type: weight, length and
 * dimensionless metrics get a numeric dialog, duration metrics get a DurationPickerDialog, and any
 * other unit type raises InvalidBodyMetricDefinition. Numeric metrics split again on the step of
 * their value format: a step of exactly 0.01 gives a SingleUnitInputDialog, and any other step
 * gives a UnitPickerDialog with that increment. Each dialog gets the same localized edit title
 * carrying the metric's name and is returned unshown. context and unitNames must be set before
 * use.
 */
package velrato.android.common.structure.presentation.progresstracker.view;

import android.content.Context;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.ui.dialog.SingleUnitInputDialog;
import velrato.android.common.ui.dialog.UnitPickerDialog;
import velrato.android.common.ui.dialog.ValueDialog;
import velrato.android.common.ui.duration.DurationPickerDialog;
import velrato.android.common.ui.picker.Increment;
import velrato.android.library.resources.R;

public class BodyMetricDialogFactory {

    public Context context;
    public ActivityCounter preferences;
    public UnitConverter unitNames;
    public BodyMetricsRepository database;

    /**
     * Create a dialog to change a metric of the given definition. The dialog is not automatically shown.
     */
    public ValueDialog createDialog(BodyMetricDefinition metricDefinition) throws InvalidBodyMetricDefinition {
        switch (metricDefinition.unitType) {
            case WEIGHT:
            case LENGTH:
            case DIMENSION_LESS: {
                return createNumericDialog(metricDefinition);
            }
            case DURATION: {
                return createDurationDialog(metricDefinition);
            }
            default: {
                throw new InvalidBodyMetricDefinition(metricDefinition);
            }
        }
    }

    private ValueDialog createNumericDialog(BodyMetricDefinition metricDefinition) {
        ValueDialog dialog;
        Increment valueFormat = metricDefinition.valueFormat;
        // The float comparison is exact, so only a step stored as the same float 0.01f takes the
        // input path; a step of 0.1f or 0.5f uses the picker.
        if (valueFormat.step == 0.01f) {
            dialog = createDecimalDialog(metricDefinition);
        } else {
            dialog = createNumberDialog(metricDefinition);
        }
        return dialog;
    }

    private ValueDialog createNumberDialog(BodyMetricDefinition metricDefinition) {
        UnitPickerDialog dialog = createBaseDialog();
        dialog.unitLabel = unitNames.getDisplayUnit(metricDefinition);
        // The picker's maximum is taken from the definition's decimalPlaces field, and its steps
        // from the value format.
        dialog.setMaxValue(metricDefinition.decimalPlaces);
        dialog.setIncrement(metricDefinition.valueFormat);
        String title = context.getString(R.string.bodymetrics_edit, metricDefinition.name); //$NON-NLS-1$
        dialog.setTitle(title);
        return dialog;
    }

    /**
     * Protected so a subclass can supply its own UnitPickerDialog; only the picker path calls it.
     */
    protected UnitPickerDialog createBaseDialog() {
        return new UnitPickerDialog(context);
    }

    /**
     * Unlike the picker, the input dialog gets no increment, only the unit label, the maximum and
     * the title.
     */
    private ValueDialog createDecimalDialog(BodyMetricDefinition metricDefinition) {
        SingleUnitInputDialog dialog = new SingleUnitInputDialog(context);
        dialog.unit = unitNames.getDisplayUnit(metricDefinition);
        dialog.maxValue = metricDefinition.decimalPlaces;
        String title = context.getString(R.string.bodymetrics_edit, metricDefinition.name); //$NON-NLS-1$
        dialog.setTitle(title);
        return dialog;
    }

    /**
     * Duration dialogs get no unit or limit here, only the title.
     */
    private DurationPickerDialog createDurationDialog(BodyMetricDefinition metricDefinition) {
        DurationPickerDialog dialog = new DurationPickerDialog(context);
        String title = context.getString(R.string.bodymetrics_edit, metricDefinition.name); //$NON-NLS-1$
        dialog.setTitle(title);
        return dialog;
    }

    /**
     * Checked exception whose message carries the definition's key; as an inner class it needs a
     * factory instance to be constructed.
     */
    public class InvalidBodyMetricDefinition extends Exception {
        public InvalidBodyMetricDefinition(BodyMetricDefinition definition) {
            super("Invalid BodyMetricDefinition type : " + definition.key); //$NON-NLS-1$
        }
    }
}
