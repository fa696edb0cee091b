/*
 * Carries one ItemActionType as RecyclerView item-animator holder info, telling an animator
 * whether a row's selection or divider changed.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.action;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemAction extends RecyclerView.ItemAnimator.ItemHolderInfo {
    public final ItemActionType action;

    public ItemAction(ItemActionType action) {
        this.action = action;
    }

    public enum ItemActionType {
        SELECTION_CHANGED, SHOW_DIVIDER, HIDE_DIVIDER
    }
}
