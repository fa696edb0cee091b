/*
 * Binds the rows of a cursor to vertical bar views in a RecyclerView graph, one bar per row, with
 * each bar's height scaled against the largest value of the current metric. Subclasses supply the
 * row model, the metric index, that maximum and whether to animate, and onBindViewHolder reads all
 * of them on every bind. The shared selectedPosition field ties tapping to drawing:
 * setSelectedPosition changes it and asks for rebinds, and onBindViewHolder draws the selected bar
 * and its labels differently.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.cursor.CursorAdapter;
import velrato.android.virtuagym.pro.vitpt.R;

abstract class ActivityHistoryGraphAdapter extends CursorAdapter {

    /**
     * Adapter position of the highlighted bar, or -1 when no bar is selected.
     */
    int selectedPosition = -1;

    abstract void setPosition(int position);

    abstract int getPosition();

    protected abstract boolean shouldAnimate();

    abstract void setShouldAnimate(boolean shouldAnimate);

    abstract float getMaxValue();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GraphItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_activity_statistics_graph_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GraphItemViewHolder itemViewHolder = (GraphItemViewHolder) viewHolder;
        int maxValue;

        cursor.moveToPosition(position);

        // The item is built from the row before getMaxValue runs, because the cursor-backed
        // subclass scans the whole cursor there when it has no cached maximum and leaves it after
        // the last row.
        ActivityStatisticItem dataModel = createItemData(cursor);
        // Rounded up to a whole number before it divides each value, so 59.2 becomes 60.
        maxValue = (int) Math.ceil(getMaxValue());
        int selectedPosition = this.selectedPosition;
        // The metric index is also the selector passed to getIntValue and getDisplayValue, so the
        // bar shows the same metric the maximum was computed for.
        int animateBars = getPosition();
        boolean shouldAnimateBars = shouldAnimate();

        itemViewHolder.itemView.setOnClickListener(new GraphItemClickListener(itemViewHolder));

        float dataValue = dataModel.getIntValue(animateBars);
        String displayValue = dataModel.getDisplayValue(animateBars);
        // Full height is 80dp converted to pixels, so a value of 30 against a maximum of 60 gives
        // 40dp, which is 80 pixels on a display with density 2.
        int newHeight = Math.round((
                dataValue / maxValue) *
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, itemViewHolder.itemView.getResources().getDisplayMetrics()));

        // Animated binds move the bar from its last measured height to the new one over 400 ms,
        // with each frame going to a BarHeightUpdateListener for this holder; otherwise the height
        // is set at once and a layout pass is requested.
        if (shouldAnimateBars) {
            int oldHeight = itemViewHolder.barProgressView.getMeasuredHeight();
            ValueAnimator valueAnimator = ValueAnimator.ofInt(oldHeight, newHeight);
            valueAnimator.setDuration(400);
            valueAnimator.addUpdateListener(new BarHeightUpdateListener(itemViewHolder));
            valueAnimator.start();
        } else {
            ViewGroup.LayoutParams layoutParams = itemViewHolder.barProgressView.getLayoutParams();
            layoutParams.height = newHeight;
            itemViewHolder.barProgressView.requestLayout();
        }

        itemViewHolder.barValueView.setText(displayValue);
        itemViewHolder.dateView.setText(String.format("%s %s", dataModel.getDay(), dataModel.getMonth()));

        int backgroundColor;

        // The dark theme marks selection by opacity, full for the selected bar and 0.3 for the
        // rest, over a color from the holder's presenter; the light theme uses a separate selected
        // color instead.
        if (VelratoAppBase.prefs.isDarkTheme()) {
            backgroundColor = itemViewHolder.presenter.count();
            if (selectedPosition == itemViewHolder.getAdapterPosition()) {
                itemViewHolder.barProgressView.setAlpha(1);
            } else {
                itemViewHolder.barProgressView.setAlpha(0.3f);
            }
        } else {
            backgroundColor = itemViewHolder.itemView.getResources().getColor(R.color.activity_statistics_history_date_graph);
            if (selectedPosition == itemViewHolder.getAdapterPosition()) {
                backgroundColor = itemViewHolder.itemView.getResources().getColor(R.color.activity_statistics_history_date_graph_selected);
            }
        }
        itemViewHolder.barProgressView.setBackgroundColor(backgroundColor);

        if (selectedPosition == itemViewHolder.getAdapterPosition()) {
            itemViewHolder.barValueView.setTextColor(itemViewHolder.itemView.getResources().getColor(R.color.fg_text_primary));
            itemViewHolder.dateView.setTextColor(itemViewHolder.itemView.getResources().getColor(R.color.fg_text_primary));
        } else {
            itemViewHolder.barValueView.setTextColor(itemViewHolder.itemView.getResources().getColor(R.color.fg_text_secondary));
            itemViewHolder.dateView.setTextColor(itemViewHolder.itemView.getResources().getColor(R.color.fg_text_secondary));
        }
    }

    /**
     * Toggles the highlight and rebinds only the rows whose look changes. With nothing selected,
     * tapping 3 selects 3, and tapping 3 again clears it. Tapping 5 while 3 is selected moves the
     * highlight and refreshes both 3 and 5.
     */
    public final void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        if (oldPosition == -1) {
            selectedPosition = position;
            notifyItemChanged(position);
            return;
        }

        if (oldPosition == position) {
            selectedPosition = -1;
            notifyItemChanged(position);
            return;
        }

        selectedPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(position);
    }

    abstract ActivityStatisticItem createItemData(Cursor cursor);
}
