/*
 * A text view that shows a non-negative integer amount followed by an optional unit. Each setter
 * stores its own field and rebuilds the text from both fields, so the two setters can be called in
 * any order.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class UnitTextView extends AppCompatTextView {
    private int amount = 0;
    private String unit = "";

    public UnitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAmount(int amount) {
        // Negative amounts are clamped, so -3 is shown as 0.
        this.amount = amount < 0 ? 0 : amount;
        refreshText();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        refreshText();
    }

    private void refreshText() {
        applyText(amount, unit);
    }

    private void applyText(int amount, String unit) {
        // A null or empty unit shows only the number, so 8 with "" gives "8", while 8 with "x"
        // gives "8 x".
        if (!TextUtils.isEmpty(unit)) {
            setText(amount + " " + unit);
        } else {
            setText(String.valueOf(amount));
        }
    }
}
