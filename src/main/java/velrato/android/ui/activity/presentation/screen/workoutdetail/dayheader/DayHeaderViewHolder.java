/*
 * Wraps a day header row's view and caches no children, so each bind looks them up.
 */
package velrato.android.ui.activity.presentation.screen.workoutdetail.dayheader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DayHeaderViewHolder extends RecyclerView.ViewHolder {
    public DayHeaderViewHolder(View view) {
        super(view);
    }
}
