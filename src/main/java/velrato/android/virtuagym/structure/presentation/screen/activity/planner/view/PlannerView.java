/*
 * Lists the callbacks a planner view offers: loading start, label item and message display,
 * progress hiding and selected-date lookup.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner.view;

import java.util.List;

import velrato.android.common.structure.domain.model.label.Label;

public interface PlannerView {

    void onLoadStarted();

    void showPlannerItems(List<Label> items);

    void showMessage(String message);

    void hideProgress();

    long getSelectedDate();
}
