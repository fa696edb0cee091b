/*
 * A horizontal LinearLayout that holds the history bars, with a helper that finds the bar scale.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import velrato.android.virtuagym.structure.presentation.widget.card.history.data.HistoryEntry;

import java.util.List;

public class HistoryCardItemContainer extends LinearLayout {

    public HistoryCardItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int findHighestValue(List<HistoryEntry> items) {
        // Starting at 0 means an empty list returns 0 and negative totals never become the
        // maximum.
        int highest = 0;
        for (HistoryEntry item : items) {
            if (item.kcalTotal > highest) {
                highest = item.kcalTotal;
            }
        }
        return highest;
    }
}
