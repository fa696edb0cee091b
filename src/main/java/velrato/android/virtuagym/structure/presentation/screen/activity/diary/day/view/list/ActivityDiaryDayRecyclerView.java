/*
 * Supplies onboarding tooltips for the day's activity list and offers scrolling helpers.
 * getTooltips inspects the view holders now on screen. The first visible row gets three tooltips,
 * anchored to the row, its thumbnail and its checkbox, and the row after it gets one more; each is
 * added only when that row is an ActivityListItemViewHolder. An adapter must be set and the layout
 * manager must be a LinearLayoutManager, since getTooltips and scrollToBottom use both without
 * checks.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemRecyclerView;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.ArrayList;

public class ActivityDiaryDayRecyclerView extends ActivityListItemRecyclerView implements TooltipManager.TooltipProvider {

    public ActivityDiaryDayRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ArrayList<TooltipController> getTooltips() {
        ArrayList<TooltipController> tooltips = new ArrayList<>();

        // Lists with five or more items get an empty list; with three items, for example, the
        // method goes on to inspect the visible rows.
        if (getAdapter().getItemCount() >= 5) {
            return tooltips;
        }

        // Rows are read from what is laid out at this moment, so the result depends on the scroll
        // position; findFirstVisibleItemPosition gives RecyclerView.NO_POSITION when nothing is
        // visible.
        int firstVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        RecyclerView.ViewHolder firstVisibleViewHolder = findViewHolderForAdapterPosition(firstVisiblePosition);

        boolean hasVisibleActivityItem = firstVisibleViewHolder != null && firstVisibleViewHolder instanceof ActivityListItemViewHolder;
        if (hasVisibleActivityItem) {
            // All three tooltips use BOTTOM gravity; the thumbnail and checkbox anchors are looked
            // up by id inside the same itemView.
            tooltips.add(new TooltipController(
                    "activity_list_first_exercise",
                    getResources().getString(R.string.tooltip_activity_list_first_exercise),
                    firstVisibleViewHolder.itemView,
                    it.sephiroth.android.library.tooltip.Tooltip.Gravity.BOTTOM,
                    true
            ));
            tooltips.add(new TooltipController(
                    "activity_list_picture",
                    getResources().getString(R.string.tooltip_activity_list_first_exercise_picture),
                    firstVisibleViewHolder.itemView.findViewById(io.intercom.android.sdk.R.id.thumbnail),
                    it.sephiroth.android.library.tooltip.Tooltip.Gravity.BOTTOM,
                    true
            ));
            tooltips.add(new TooltipController(
                    "activity_list_checkbox",
                    getResources().getString(R.string.tooltip_activity_list_first_exercise_checkbox),
                    firstVisibleViewHolder.itemView.findViewById(com.facebook.R.id.checkbox),
                    it.sephiroth.android.library.tooltip.Tooltip.Gravity.BOTTOM,
                    true
            ));
        }

        // Get second visible exercise
        RecyclerView.ViewHolder secondVisibleViewHolder = findViewHolderForAdapterPosition(firstVisiblePosition + 1);
        // The second row is checked on its own: with the first visible row at position 0, position
        // 1 can still get the long-press tooltip even when position 0 is not an activity row.
        boolean hasSecondVisibleActivityItem = secondVisibleViewHolder != null && secondVisibleViewHolder instanceof ActivityListItemViewHolder;
        if (hasSecondVisibleActivityItem) {
            tooltips.add(new TooltipController(
                    "activity_list_long_press",
                    getResources().getString(R.string.tooltip_workout_edit_long_press),
                    secondVisibleViewHolder.itemView,
                    it.sephiroth.android.library.tooltip.Tooltip.Gravity.BOTTOM,
                    true
            ));
        }

        return tooltips;
    }

    public final void scrollToTop() {
        scrollToPosition(0);
    }

    /**
     * A row picked up for dragging gives a long-press feedback.
     */
    public final void onItemSelected(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
    }

    public final void scrollToBottom() {
        // On an empty adapter the position passed is 0 - 1 = -1.
        scrollToPosition(getAdapter().getItemCount() - 1);
    }
}
