/*
 * Handles the loaded main goal description row: it stores the row on the presenter so saveIntake
 * can update it, and shows its text in the view when a row exists.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter;

import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

import rx.functions.Action1;

final class MainGoalDescriptionSubscriber implements Action1 {

    @Override
    public final void call(Object it) {
        MedicalInfo medicalInfo = (MedicalInfo) it;
        this.presenter.mainGoalDescriptionInfo = medicalInfo;
        // A null row only clears the stored record; the view keeps its current description.
        if (medicalInfo != null) {
            String description = medicalInfo.value;
            this.presenter.view.setMainGoalDescription(description);
        }

    }

    MainGoalDescriptionSubscriber(IntakePresenter presenter) {
        this.presenter = presenter;
    }

    final IntakePresenter presenter;
}
