/*
 * Shows one list row per cursor row with its day and month, and highlights the row whose adapter
 * position equals selectedPosition. onBindViewHolder moves the shared cursor to the row, asks the
 * subclass for a DateLabel built from it, then paints the date circle and text colours. The
 * subclass hooks createItemViewHolder and createItem decide which holder and which label type a
 * row uses; the holder returned must be a ListItemViewHolder because binding casts to it.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.ui.cursor.CursorAdapter;
import velrato.android.virtuagym.pro.vitpt.R;

abstract class ActivityStatisticsAdapter extends CursorAdapter {

    /**
     * Position of the highlighted row; it starts at -1, which no valid adapter position equals, so
     * nothing is highlighted until it is changed.
     */
    int selectedPosition;

    public ActivityStatisticsAdapter() {
        selectedPosition = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, and only the holder class differs between cardio and
        // strength.
        return createItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_activity_statistics_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItemViewHolder viewHolder = (ListItemViewHolder) holder;
        // The cursor must sit on this row before createItem, because the label reads its columns
        // from the current row.
        cursor.moveToPosition(position);

        DateLabel dateLabel = createItem(cursor);
        int selectedPosition = this.selectedPosition;

        viewHolder.itemView.setOnClickListener(new ListItemClickListener(viewHolder));

        int textColor;

        // A selected row gets a filled circle tinted with the holder's date colour and white text;
        // any other row has no circle and uses the date colour for its text.
        if (selectedPosition == viewHolder.getAdapterPosition()) {
            viewHolder.itemView.getContext();
            int color = viewHolder.getDateColor();
            PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);

            viewHolder.mDateCircle.setBackgroundResource(R.drawable.activity_statistics_circle);
            // MULTIPLY blends the date colour into the circle drawable, so the circle takes that
            // colour instead of its own.
            viewHolder.mDateCircle.getBackground().setColorFilter(filter);

            Resources resources = viewHolder.itemView.getResources();
            textColor = resources.getColor(android.R.color.white);
        } else {
            // Resource id 0 clears the background, which undoes a circle left over from a recycled
            // holder that was selected earlier.
            viewHolder.mDateCircle.setBackgroundResource(0);
            viewHolder.itemView.getContext();
            textColor = viewHolder.getDateColor();
        }

        viewHolder.mDateDay.setTextColor(textColor);
        viewHolder.mDateMonth.setTextColor(textColor);

        viewHolder.mDateDay.setText(dateLabel.getDay());
        viewHolder.mDateMonth.setText(dateLabel.getMonth());

        viewHolder.bind(dateLabel);
    }

    abstract ListItemViewHolder createItemViewHolder(View view);

    abstract DateLabel createItem(Cursor cursor);
}
