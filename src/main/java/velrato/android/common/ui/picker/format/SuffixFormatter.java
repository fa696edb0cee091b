/*
 * Appends a space and a fixed suffix to the scaled text. A null suffix becomes empty, which leaves
 * the scaled text followed by a trailing space.
 */
package velrato.android.common.ui.picker.format;

import velrato.android.common.ui.picker.Increment;

public final class SuffixFormatter extends ScaledFormatter {
    private String suffix;

    public SuffixFormatter(String suffix, Increment owner) {
        super(owner);
        this.suffix = suffix == null ? "" : suffix;
    }

    @Override
    public final String format(int value) {
        String result = super.format(value);
        return String.format("%s %s", result, suffix);
    }
}
