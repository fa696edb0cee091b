/*
 * OK/Cancel dialog with a free-text number field and a unit label. setValue stores the start
 * number, and setupContent writes it into the field, tints the field with the theme color and
 * selects its text. getValue parses the current text and caps it at maxValue.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.pro.vitpt.R;

public final class SingleUnitInputDialog extends OkCancelDialog implements ValueDialog {
    private EditText input;
    public String unit;
    /**
     * Upper cap applied in getValue; there is no lower bound.
     */
    public int maxValue = Integer.MAX_VALUE;
    private TextView unitView;
    private float value;

    public SingleUnitInputDialog(Context context) {
        super(context);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.single_unit_input;
    }

    @Override
    public final void setupContent() {
        this.input = (EditText) findViewById(R.id.input);
        this.unitView = (TextView) findViewById(R.id.unit);
        // String.valueOf on a float always shows a decimal, e.g. 5f becomes "5.0".
        this.input.setText(String.valueOf(this.value));
        this.unitView.setText(this.unit);
        this.input.getBackground().setColorFilter(getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        this.input.selectAll();
        // The keyboard is always shown when the dialog opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public final float getValue() throws NumberFormatException {
        float parseFloat = Float.parseFloat(this.input.getText().toString());
        // Values above the cap are clamped, e.g. maxValue 300 and input "450" gives 300.0; empty
        // or non-numeric text throws NumberFormatException.
        return parseFloat > ((float) this.maxValue) ? (float) this.maxValue : parseFloat;
    }

    @Override
    public final void setValue(float value) {
        this.value = value;
    }
}
