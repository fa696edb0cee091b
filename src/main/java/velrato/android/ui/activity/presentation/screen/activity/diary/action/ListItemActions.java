/*
 * One-method contract for a diary list holder that displays the ActivityListItem passed to bind.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.action;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;

/**
 * A view holder of the diary list that shows one activity list item.
 */
public interface ListItemActions {
    void bind(ActivityListItem item);
}
