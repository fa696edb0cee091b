/*
 * Burned kcal for one day or one week. Daily entries carry a null endDate and weekly ones carry
 * the end of their week. The fields stay mutable because weekly grouping rewrites the dates and
 * adds kcal into them.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.data;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.metrics.Timestamp;

public final class HistoryEntry {

    public Timestamp startDate;
    public int kcalTotal;
    public Timestamp endDate;

    public HistoryEntry(Timestamp startDate, int kcalTotal, @Nullable Timestamp endDate) {
        this.startDate = startDate;
        this.kcalTotal = kcalTotal;
        this.endDate = endDate;
    }
}
