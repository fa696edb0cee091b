/*
 * SingleUnitPickerDialog whose numbers show a unit suffix. In onCreate, before delegating to the
 * parent, it builds a SuffixFormatter from the unit label and increment, so both must be set
 * before the dialog is created.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import velrato.android.common.ui.picker.Increment;
import velrato.android.common.ui.picker.format.SuffixFormatter;

public class UnitPickerDialog extends SingleUnitPickerDialog {
    public String unitLabel;
    /**
     * Own copy, because the parent's increment is private and the suffix formatter needs it.
     */
    private Increment increment = Increment.create(1.0f);

    public UnitPickerDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Built from the label and increment as they are now; setter calls after onCreate do not
        // change it.
        this.formatter = new SuffixFormatter(this.unitLabel, this.increment);
        super.onCreate(bundle);
    }

    @Override
    public final void setIncrement(Increment increment) {
        this.increment = increment;
        // Also passed to the parent, so the picker steps by the same increment the formatter uses.
        super.setIncrement(increment);
    }

    public final void setUnitLabel(String unitLabel) {
        this.unitLabel = unitLabel;
    }
}
