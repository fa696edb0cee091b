/*
 * Adapter for the activities inside a linked group. It takes the factory that carries the group
 * holder's thumbnail, note and click listeners, and it reports a single layout as its view type.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.holder;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.DiaryViewHolderFactory;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemAdapter;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemListeners;

public final class LinkedActivitiesListItem extends ActivityListItemAdapter<ActivityListItem> {

    public LinkedActivitiesListItem(DiaryViewHolderFactory builder) {
        // The factory is cast to ActivityListItemListeners, so it must implement that interface or
        // construction throws ClassCastException.
        super((ActivityListItemListeners) builder);
    }

    @Override
    public final int getViewType() {
        return R.layout.view_holder_activity_diary_list_item;
    }

}
