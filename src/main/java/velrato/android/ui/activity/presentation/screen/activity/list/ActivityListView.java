/*
 * Contract for a screen that shows a list of activity ranges. The view can scroll, show a picker,
 * dialogs and messages, report the selected count, and toggle an empty state. It also acts as a
 * tooltip provider for the tooltip manager.
 */
package velrato.android.ui.activity.presentation.screen.activity.list;

import android.app.Dialog;

import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityRange;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutCompletedDialog;

import java.util.List;

public interface ActivityListView extends TooltipManager.TooltipProvider {
    List<ActivityRange> getItems();

    void scrollToPosition(int position);

    /**
     * The dismiss listener receives the result of the picker that opens at initialValue, bounded
     * by maxValue.
     */
    void showPickerDialog(int initialValue, int maxValue, WorkoutCompletedDialog.DismissListener dismissListener);

    void showDialog(Dialog dialog);

    void showMessage(String message);

    /**
     * How many list entries are currently selected.
     */
    int getSelectedCount();

    void showEmptyState();

    void hideEmptyState();
}
