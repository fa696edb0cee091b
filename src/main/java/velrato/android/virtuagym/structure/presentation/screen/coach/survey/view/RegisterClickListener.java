/*
 * Handles a tap on the survey's register button. It records a REGISTER_COACH_SURVEY action through
 * the presenter's analytics tracker, then calls SignUpEvents.emitCreateAccount.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.survey.view;

import android.view.View;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpEvents;
import velrato.android.virtuagym.structure.presentation.screen.coach.survey.presenter.SurveyPresenter;

final class RegisterClickListener implements View.OnClickListener {
   final SurveyFragment surveyFragment;

   @Override
   public final void onClick(View view) {
      // The presenter is fetched at click time, so it must already have been injected and must
      // already have analytics set.
      SurveyPresenter presenter = this.surveyFragment.getPresenter();
      AnalyticsTracker analytics = presenter.analytics;
      analytics.track(new ActionAnalyticsEvent(ActionEvent.REGISTER_COACH_SURVEY));
      SignUpEvents.emitCreateAccount();
   }

   RegisterClickListener(SurveyFragment surveyFragment) {
      this.surveyFragment = surveyFragment;
   }
}
