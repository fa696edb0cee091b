/*
 * Shows a group of linked diary activities as one row, and the inner list gets its own adapter.
 * Taps, note clicks and thumbnail clicks on the inner activities are caught by three nested
 * listener classes. These look up the holder's ListItemListeners and report against the whole
 * group item. When a drag starts, the row scales down to 0.95 and the divider is shown. When the
 * drag ends, the scale goes back to 1.0 and the divider state is applied again from the bound
 * item, in the same way as bind. refresh only rebinds the selection checkbox.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.holder;

import android.view.View;

import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.common.structure.presentation.widget.recyclerview.dragdrop.DraggableViewHolder;
import velrato.android.common.structure.presentation.widget.refresh.callback.Refreshable;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.DiaryActionCallbacks;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.DiaryViewHolderFactory;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.ListItemListeners;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemListeners;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemAdapter;

/**
 * ViewHolder for a group of linked activities. It forwards the interactions on the activities
 * inside the group to the given listeners and can be dragged and refreshed.
 */
public final class LinkedActivitiesViewHolder extends ListItemHolder<ActivityItem, LinkedActivitiesItem>
        implements DraggableViewHolder, Refreshable, DiaryActionCallbacks {

    /**
     * Kept for the nested listener classes, which reach it through the static getListener.
     */
    private final ListItemListeners<ActivityItem, LinkedActivitiesItem> listener;
    private final PressScaleViewHolder mover;
    /**
     * The same helper that goes to the superclass, stored with its wildcards cast away so refresh
     * can call bind on it.
     */
    private final SelectableCheckBoxViewHolder<ActivityItem, LinkedActivitiesItem> selecter;

    public LinkedActivitiesViewHolder(View itemView,
        ListItemListeners<ActivityItem, LinkedActivitiesItem> listener,
        PressScaleViewHolder mover,
        SelectableCheckBoxViewHolder<? extends ActivityItem, ? super LinkedActivitiesItem> selecter) {
        super(itemView, listener.itemClickListener, selecter);

        this.listener = listener;
        this.mover = mover;
        this.selecter = (SelectableCheckBoxViewHolder<ActivityItem, LinkedActivitiesItem>) selecter;
    }

    @Override
    public final ActivityListItemAdapter createAdapter() {
        // Each call builds a new adapter. Its factory sends thumbnail clicks to SelectListener,
        // note clicks to MoveListener and item taps to ItemClickListener, all tied to this holder.
        return new LinkedActivitiesListItem(
                (DiaryViewHolderFactory) new DiaryViewHolderFactory(new SelectListener(this),
                        new MoveListener(this))
                        .setItemClickListener(new ItemClickListener(this)));
    }

    @Override
    public final void onSelectedForDrag() {
        // Shrinks the row to 95% while it is held and forces the divider visible, whatever the
        // item's showDivider flag is.
        mover.animateScale(0.95f);
        onShowDivider();
    }

    @Override
    public final void onClearedFromDrag() {
        mover.animateScale(1.0f);
        // Applies the bind-time divider rule to the current item again, which undoes the forced
        // show from drag start.
        updateDivider(getItem());
    }

    @Override
    public final void bind(LinkedActivitiesItem item) {
        super.bind(item);

        // Runs after the superclass bind, so the divider state follows the newly bound item.
        updateDivider(item);
    }

    @Override
    public final void onHideDivider() {
        // The divider is looked up on each call rather than kept in a field.
        View view = itemView.findViewById(R.id.linked_activities_divider);
        ViewExtensions.hide(view);
    }

    @Override
    public final void onShowDivider() {
        View view = itemView.findViewById(R.id.linked_activities_divider);
        ViewExtensions.show(view);
    }

    private void updateDivider(LinkedActivitiesItem item) {
        if(item.showDivider) {
            onHideDivider();
        } else {
            onShowDivider();
        }
    }

    @Override
    public final void refresh() {
        // Only the checkbox state is redrawn. The inner adapter and the divider stay as they are.
        selecter.bind();
    }

    /**
     * Static accessor that the nested listeners use to read the private listener field of the
     * holder.
     */
    public static final ListItemListeners getListener(LinkedActivitiesViewHolder receiver) {
        return receiver.listener;
    }

    public static final class ItemClickListener implements ActivityListItemListeners.ItemClickListener {
        final LinkedActivitiesViewHolder viewHolder;

        ItemClickListener(LinkedActivitiesViewHolder viewHolder) {
            super();
            this.viewHolder = viewHolder;
        }

        @Override
        public final void onItemClick(ActivityListItem listItem) {
            // The cast assumes the inner adapter only ever holds ActivityItems.
            ActivityItem diaryItem = (ActivityItem) listItem;

            // indexOf returns -1 if the clicked activity is not in the group's list, and returns
            // the first match if the activity appears twice.
            ListItemListeners l = getListener(this.viewHolder);

            // passes the group together with the position of the clicked activity inside it
            l.itemClickListener.onItemClick(this.viewHolder.getItem(), this.viewHolder.getItem().linkedActivities.indexOf(diaryItem));
        }
    }

    public static final class MoveListener implements DiaryViewHolderFactory.OnNoteClickedListener {
        final LinkedActivitiesViewHolder viewHolder;

        MoveListener(LinkedActivitiesViewHolder viewHolder) {
            super();
            this.viewHolder = viewHolder;
        }

        @Override
        public final void onNoteClicked(ActivityItem item) {
            ListItemListeners l = getListener(this.viewHolder);
            // The single inner activity, not the group, is passed on to itemNoteClickListener.
            l.itemNoteClickListener.onNoteClicked(item);
        }

    }

    public static final class SelectListener implements DiaryViewHolderFactory.OnThumbnailClickedListener {
        final LinkedActivitiesViewHolder viewHolder;

        SelectListener(LinkedActivitiesViewHolder viewHolder) {
            super();
            this.viewHolder = viewHolder;
        }

        @Override
        public final void onThumbnailClicked(ActivityItem diaryItem) {
            ListItemListeners l = getListener(this.viewHolder);

            // the whole group is handed over, together with the state of the clicked activity
            l.itemThumbnailClickListener.onThumbnailClicked(this.viewHolder.getItem(), diaryItem.isChecked());
        }

    }


}
