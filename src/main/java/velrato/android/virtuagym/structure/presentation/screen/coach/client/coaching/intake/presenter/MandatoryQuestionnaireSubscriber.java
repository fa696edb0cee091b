/*
 * Handles the loaded mandatory questionnaire row: it keeps the row on the presenter for saveIntake
 * and sets the view's mandatory flag from it.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter;

import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

import rx.functions.Action1;

final class MandatoryQuestionnaireSubscriber implements Action1 {

    @Override
    public final void call(Object it) {
        MedicalInfo medicalInfo = (MedicalInfo) it;
        this.presenter.questionnaireInfo = medicalInfo;
        if (medicalInfo != null) {
            String value = medicalInfo.value;
            // Only "1" counts as mandatory; any other text, such as "0", shows as not mandatory,
            // and a null row leaves the view untouched.
            this.presenter.view
                    .setMandatoryQuestionnaire(value.equals("1"));
        }

    }

    MandatoryQuestionnaireSubscriber(IntakePresenter presenter) {
        this.presenter = presenter;
    }

    final IntakePresenter presenter;
}
