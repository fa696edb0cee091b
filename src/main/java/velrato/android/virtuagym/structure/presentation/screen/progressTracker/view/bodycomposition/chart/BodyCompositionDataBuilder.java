/*
 * Turns a SliceData list into pie entries and colors for PieDataSetBuilder, keeping both in list
 * order.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

final class BodyCompositionDataBuilder extends PieDataSetBuilder {
    /**
     * Holds the given list itself, so later changes to it show up in the next build.
     */
    private List<SliceData> items;

    public BodyCompositionDataBuilder(List<SliceData> slices) {
        this.items = slices;
    }

    @Override
    public final List<Entry> createEntries() {
        List<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            SliceData item = items.get(i);
            // The list position is the x index, so slice i pairs with color i from createColors.
            // An empty list gives an empty set.
            yVals.add(new Entry(item.getValue(), i));
        }

        return yVals;
    }

    @Override
    public final List<Integer> createColors() {
        ArrayList<Integer> colors = new ArrayList<>();
        for (SliceData item : items) {
            colors.add(item.color);
        }

        return colors;
    }
}
