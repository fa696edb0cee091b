/*
 * Lists the coaching goals a coach can pick in the survey, pairing each with a string resource id
 * and a snake_case technical value. SurveyFragment binds one goal button per constant, and picked
 * goals collect in SurveyPresenter.selectedGoals.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.survey.options;

import velrato.android.virtuagym.pro.vitpt.R;

public enum CoachingGoal {
   EXERCISE_COACHING(R.string.exercise_coaching, "exercise_coaching"),
   NUTRITION_COACHING(R.string.nutrition_coaching_v2, "nutrition_coaching"),
   PROGRESS_TRACKING(R.string.progress_tracking, "progress_tracking"),
   CLIENT_COMMUNICATION(R.string.client_communication, "client_communication"),
   SCHEDULING(R.string.scheduling, "scheduling"),
   PAYMENTS(R.string.payments, "payments");

   private final int nameId;
   private final String technicalValue;

   private CoachingGoal(int nameId, String technicalValue) {
      this.nameId = nameId;
      this.technicalValue = technicalValue;
   }

   public final int getNameId() {
      return this.nameId;
   }

   public final String getTechnicalValue() {
      return this.technicalValue;
   }
}
