/*
 * Renders the day header rows of a workout detail list: createViewHolder inflates the row layout
 * into a DayHeaderViewHolder, and bindViewHolder fills that row's text view from the bound item.
 */
package velrato.android.ui.activity.presentation.screen.workoutdetail.dayheader;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.presentation.screen.plandetail.WeekSeparatorItem;

/**
 * Binds day header rows; each row shows only the day number of its WeekSeparatorItem.
 */
public final class DayHeaderDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new DayHeaderViewHolder(ViewExtensions.inflate(viewGroup, R.layout.view_holder_workout_detail_day_header));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        // Both casts throw ClassCastException if the adapter routes any other holder or item type
        // to this delegate.
        DayHeaderViewHolder dayHeaderViewHolder = (DayHeaderViewHolder) viewHolder;
        WeekSeparatorItem dayHeaderItem = (WeekSeparatorItem) listItem;
        // The item's week field serves as the day, so week 3 becomes the workoutdetails_day string
        // formatted with 3.
        int day = dayHeaderItem.week;
        // The holder caches no child views, so the text view is found again on every bind.
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) dayHeaderViewHolder.itemView.findViewById(R.id.day);
        Context context = dayHeaderViewHolder.itemView.getContext();
        brandAwareTextView.setText(context.getString(R.string.workoutdetails_day, Integer.valueOf(day)));
    }
}
