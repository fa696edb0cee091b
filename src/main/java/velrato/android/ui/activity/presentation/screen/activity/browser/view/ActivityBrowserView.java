package velrato.android.ui.activity.presentation.screen.activity.browser.view;

import android.content.Intent;

import java.util.List;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.ui.activity.muscle.MuscleGroup;
import velrato.android.ui.activity.presentation.screen.activity.browser.BrowserMode;
import velrato.android.ui.activity.presentation.screen.activity.browser.data.ActivityBrowserItem;

/**
 * The activity browser screen as its presenter sees it.
 */
public interface ActivityBrowserView {
    BrowserMode getFlow();

    Timestamp getForDay();

    long getPlanDefinitionLocalId();

    int getPlanDefinitionDayId();

    boolean isPreviewEnabled();

    boolean isMultiSelectEnabled();

    void showItems(List<ActivityBrowserItem> items);

    void appendItems(List<ActivityBrowserItem> items);

    void scrollToTop();

    boolean isCardioOnly();

    MuscleGroup getPreselectMuscleGroup();

    String getQuery();

    void notifyDataChanged();

    void showList();

    void hideList();

    void showNoContent();

    void hideNoContent();

    void showLoader();

    void hideLoader();

    void showAssignButton();

    void hideAssignButton();

    void setButtonText(String text);

    void setEquipmentText(String equipment);

    void setMuscleGroupText(String muscleGroupName);

    void showAssignedToast(int activityCount);

    void onAssignClicked();

    void navigateToFlow(long activityId);

    void finishWithActivityId(long activityId);

    void finishWithResult(int resultCode, Intent data);
}
