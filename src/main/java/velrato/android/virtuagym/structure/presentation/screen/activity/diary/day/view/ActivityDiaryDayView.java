/*
 * Defines what the diary day presenter may ask of its screen: read the selected date, switch list
 * and empty-state visibility, stop the refresh spinner, and update rows by replacing, moving,
 * removing or payload refresh. It can also open the player, the notes screen or a not-allowed
 * toast. ActivityDiaryDayFragment implements it and passes itself in attachView.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityRange;

import java.util.List;

public interface ActivityDiaryDayView {
    Timestamp getSelectedDate();

    void hideList();

    void hideNoContent();

    void hideRefreshIndicator();

    void notifyAdapterChanged();

    void onItemMoved(int from, int to);

    void openNotes(ActivityDetails activityDetails);

    void openPlayer(List<ActivityRange> playerItems);

    void openPlayerAt(List<ActivityRange> playerItems, int startingIndex);

    void refreshDividers();

    void refreshSelection();

    void removeItems(List<ListItem> list);

    void scrollToTop();

    void setItems(List<ListItem> list);

    void showList();

    void showNoContent();

    void showNotAllowedToast();
}
