/*
 * Blocks any edit that would leave the text outside a decimal pattern of up to integerDigits
 * digits, an optional '.' or ',', and up to decimalDigits digits.
 */
package velrato.android.common.structure.presentation.widget.edittext;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter to set decimal digits
 */

public final class DecimalInputFilter implements InputFilter {

    int integerDigits = 3;
    int decimalDigits = 1;

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder(dest);
        builder.replace(dstart, dend, source
                .subSequence(start, end).toString());
        // With the defaults, '12.3' and '.5' match, while '1234' and '1.23' don't.
        String regex = "(([0-9]{1})([0-9]{0," + (integerDigits - 1) + "})?)?([\\.,]{0,1})"
                + "([0-9]{0," + decimalDigits + "})?";
        if (!builder.toString().matches(regex)) {
            // A rejected deletion returns the replaced text itself, so nothing changes; a rejected
            // insertion is dropped.
            if (source.length() == 0) {
                return dest.subSequence(dstart, dend);
            }
            return "";
        }
        return null;
    }
}
