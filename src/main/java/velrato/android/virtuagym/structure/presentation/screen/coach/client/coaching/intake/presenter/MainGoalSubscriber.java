/*
 * Handles the loaded main goal row: it stores the row on the presenter, maps its stored text to a
 * PlanGoal and passes that goal, or null, to the view.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.model.medical.PlanGoal;

import rx.functions.Action1;

final class MainGoalSubscriber implements Action1 {

    @Override
    public final void call(Object it) {
        MedicalInfo medicalInfo = (MedicalInfo) it;
        this.presenter.mainGoalInfo = medicalInfo;
        if (medicalInfo != null) {
            String technicalValue = medicalInfo.value;
            // Linear search over PlanGoal values for the first one whose technical value equals
            // the stored text.
            PlanGoal[] goals = PlanGoal.values();
            Object match = null;

            for (PlanGoal goal : goals) {
                if (goal.getTechnicalValue().equals(technicalValue)) {
                    match = goal;
                    break;
                }
            }

            PlanGoal mainGoal = (PlanGoal) match;
            if (mainGoal != null) {
                this.presenter.view.setMainGoal(mainGoal);
            } else {
                // An unknown stored value is logged and shown as no goal, but mainGoalInfo still
                // holds the row, so saveIntake will mark it deleted.
                Logger.logError("Passed technicalValue: " + technicalValue + " not found in MainGoal Enum");
                this.presenter.view.setMainGoal(null);
            }
        } else {
            // With no row, the view is told there is no goal.
            this.presenter.view.setMainGoal(null);
        }

    }

    MainGoalSubscriber(IntakePresenter presenter) {
        this.presenter = presenter;
    }

    final IntakePresenter presenter;
}
