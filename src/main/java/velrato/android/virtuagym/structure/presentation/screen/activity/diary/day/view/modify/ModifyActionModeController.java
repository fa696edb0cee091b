/*
 * Starts the modify action mode after working out, from the selected items, which of the mark-done
 * and mark-undone actions the callback should show. The selection is rescanned on every call, and
 * only then is the listener handed to the base controller. Link and unlink visibility is not
 * touched here.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify;

import java.util.List;

import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import velrato.android.virtuagym.structure.presentation.widget.actionmode.ActionModeController;

/**
 * Provides management of action mode for use modifying activity items.
 */
public final class ModifyActionModeController extends ActionModeController<ModifyActionModeCallback.ModifyActionModeListener, ModifyActionModeCallback> {

    public ModifyActionModeCallback callback;

    private boolean hasSelectable;
    private boolean hasChecked;
    private boolean hasUnchecked;

    public ModifyActionModeController(ModifyActionModeCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void startActionMode(List<ActivityItem> selectedListItems, ModifyActionModeCallback.ModifyActionModeListener listener) {
        // The flags are reset on each call so that an earlier selection cannot carry over.
        hasSelectable = false;
        hasChecked = false;
        hasUnchecked = false;

        for (ActivityItem listItem : selectedListItems) {
            // Read-only items never count as selectable; any other item does.
            boolean isSelectable = !listItem.readOnly;
            if (isSelectable) {
                hasSelectable = true;
            }

            // Checked state is counted for every item, read-only ones included.
            if (listItem.checked) {
                hasChecked = true;
            } else {
                hasUnchecked = true;
            }
        }

        // When no item is selectable, as with an empty list or all read-only items, the callback
        // keeps its earlier visibility. One checked and one unchecked editable item show both
        // actions.
        if (hasSelectable) {
            if (hasChecked) {
                callback.showMarkUndone();
            } else {
                callback.hideMarkUndone();
            }

            if (hasUnchecked) {
                callback.showMarkDone();
            } else {
                callback.hideMarkDone();
            }
        }

        super.startActionMode(listener);
    }
}
