/*
 * Holds the survey selection (the chosen client amount, the chosen goals and the map from amount
 * buttons to options) and turns it into the register button's enabled state. SurveyFragment writes
 * these public fields directly and calls updateRegisterButton after each change. The view field
 * must be set before that call, because it is used without a null check.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.survey.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpEvents;
import velrato.android.virtuagym.structure.presentation.screen.coach.survey.options.ClientAmountOption;
import velrato.android.virtuagym.structure.presentation.screen.coach.survey.options.CoachingGoal;
import velrato.android.virtuagym.structure.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;

public final class SurveyPresenter {
   /**
    * Starts as an empty map, so iterating its entries before the fragment fills it does nothing.
    */
   public Map<SelectableOutlinedImageButton, ? extends ClientAmountOption> amountButtons;
   public ClientAmountOption selectedAmount;
   /**
    * Keeps insertion order. Adding a goal that is already present leaves the set unchanged.
    */
   public final Set<CoachingGoal> selectedGoals;
   public AnalyticsTracker analytics;
   public SignUpEvents registerNewCoachBus;
   public View view;

   public SurveyPresenter() {
      this.amountButtons = MapsKt.emptyMap();
      this.selectedGoals = (Set)(new LinkedHashSet());
   }

   public final void updateRegisterButton() {
      // Registering needs an amount of clients and at least one goal.
      boolean canRegister;
      if (this.selectedAmount != null && !this.selectedGoals.isEmpty()) {
         canRegister = true;
      } else {
         canRegister = false;
      }

      View surveyView;
      if (canRegister) {
         surveyView = this.view;
         surveyView.enableRegisterButton();
      } else {
         surveyView = this.view;
         surveyView.disableRegisterButton();
      }

   }

   /**
    * Contract that SurveyFragment implements. Of its methods, the presenter itself calls only the
    * enable and disable methods.
    */
   public interface View {
      void enableRegisterButton();

      void disableRegisterButton();

      List<SelectableOutlinedImageButton> getAmountButtons();

      ClientAmountOption getSelectedAmount();

      Set<CoachingGoal> getSelectedGoals();
   }
}
