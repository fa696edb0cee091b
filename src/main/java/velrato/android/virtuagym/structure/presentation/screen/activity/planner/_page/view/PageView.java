/*
 * Lists what the page presenter needs from its screen. It supplies the browser mode, timestamps,
 * time slot and position that choose and parameterise the load. It takes callbacks to show the
 * activity, switch between strength and cardio display, report the item count and close.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.ui.activity.presentation.screen.activity.browser.BrowserMode;

public interface PageView {
    long getStartTimestamp();
    void addActivityItem(ActivityDetails activityDetails);
    void setItemCount(int itemCount);
    Timestamp getTimeSlot();
    long getEndTimestamp();
    int getPosition();
    void showActivityItem(ActivityDetails activityDetails);
    BrowserMode getBrowserMode();
    void showStrength();
    void showCardio();
    void updateSummary();
    void finishMassAssign();
    void finish();
}
