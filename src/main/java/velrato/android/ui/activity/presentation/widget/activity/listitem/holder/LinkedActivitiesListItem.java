package velrato.android.ui.activity.presentation.widget.activity.listitem.holder;

import velrato.android.library.ui.activity.ResourceIds;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.DiaryViewHolderFactory;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.BaseActivityListItem;

/**
 * List item for one activity inside a group, built from the holder's own DiaryViewHolderFactory so
 * its clicks route back through that holder.
 */
public final class LinkedActivitiesListItem extends BaseActivityListItem<ActivityListItem> {

    public LinkedActivitiesListItem(DiaryViewHolderFactory builder) {
        super(builder);
    }

    @Override
    public final int getViewType() {
        // This reports the diary list item layout, not the linked activities layout, as its view
        // type.
        return ResourceIds.layout.view_holder_activity_diary_list_item;
    }

}
