/*
 * Workout editor list that offers tooltips for the activity rows it is currently showing.
 * getTooltips checks the first visible adapter position and the position after it. It adds a
 * tooltip for each one shown by an ActivityListItemViewHolder, so it returns zero, one or two
 * TooltipControllers.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager.TooltipProvider;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemRecyclerView;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.ArrayList;

public class WorkoutEditorRecyclerView extends ActivityListItemRecyclerView implements TooltipProvider {
    public WorkoutEditorRecyclerView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public ArrayList<TooltipController> getTooltips() {
        ArrayList<TooltipController> arrayList = new ArrayList<>();
        // The layout manager must be a LinearLayoutManager, or this cast fails.
        int findFirstVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        RecyclerView.ViewHolder findViewHolderForAdapterPosition = findViewHolderForAdapterPosition(findFirstVisibleItemPosition);
        // The first visible row gets the checkbox tooltip, anchored to that row's checkbox view. A
        // position with no bound holder, or with a holder of another type, is skipped.
        if (findViewHolderForAdapterPosition != null && (findViewHolderForAdapterPosition instanceof ActivityListItemViewHolder)) {
            arrayList.add(new TooltipController("workout_edit_checkbox", getResources().getString(R.string.tooltip_workout_edit_checkbox), findViewHolderForAdapterPosition.itemView.findViewById(com.facebook.R.id.checkbox), it.sephiroth.android.library.tooltip.Tooltip.Gravity.BOTTOM, true));
        }
        RecyclerView.ViewHolder findViewHolderForAdapterPosition2 = findViewHolderForAdapterPosition(findFirstVisibleItemPosition + 1);
        // The next row gets the long-press tooltip, anchored to the whole row. For example, with
        // rows 4 and 5 on screen, row 4 gets the checkbox tooltip and row 5 gets the long-press
        // one.
        if (findViewHolderForAdapterPosition2 != null && (findViewHolderForAdapterPosition2 instanceof ActivityListItemViewHolder)) {
            arrayList.add(new TooltipController("workout_edit_long_press", getResources().getString(R.string.tooltip_workout_edit_long_press), findViewHolderForAdapterPosition2.itemView, it.sephiroth.android.library.tooltip.Tooltip.Gravity.BOTTOM, true));
        }
        return arrayList;
    }
}
