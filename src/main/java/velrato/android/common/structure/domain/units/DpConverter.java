/*
 * Converts dp to pixels by scaling with the display density and adding 0.5 before truncating, so
 * 10dp at density 2.75 gives 28.
 */
package velrato.android.common.structure.domain.units;

import velrato.android.common.structure.presentation.resources.ResourceProvider;

public final class DpConverter {
    public ResourceProvider contextProvider;

    public final int dpToPx(float f) {
        return (int) ((this.contextProvider.getResources().getDisplayMetrics().density * f) + 0.5d);
    }
}
