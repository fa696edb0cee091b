/*
 * Binds the five IntakeCard view fields to views found in the given source and clears them again
 * on unbind. Each lookup is required: a missing id or a view of another type makes the constructor
 * throw, naming the field in the message.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

public class IntakeCard_ViewBinding implements Unbinder {
  private IntakeCard target;

  @UiThread
  public IntakeCard_ViewBinding(IntakeCard target, View source) {
    this.target = target;

    target.mMainGoal = Utils.findRequiredViewAsType(source, R.id.main_goal, "field 'mMainGoal'", TextView.class);
    target.mMandatoryIntakeValue = Utils.findRequiredViewAsType(source, R.id.mandatory_intake_value, "field 'mMandatoryIntakeValue'", TextView.class);
    target.mMainGoalDescription = Utils.findRequiredViewAsType(source, R.id.main_goal_description, "field 'mMainGoalDescription'", TextView.class);
    target.mIntakeQuestionnaireHolder = Utils.findRequiredViewAsType(source, R.id.intake_questionnaire_holder, "field 'mIntakeQuestionnaireHolder'", RelativeLayout.class);
    target.mFormsSubheaderText = Utils.findRequiredViewAsType(source, R.id.forms_subheader_text, "field 'mFormsSubheaderText'", TextView.class);
  }

  public void unbind() {
    IntakeCard target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the card's references to the old views.
    target.mMainGoal = null;
    target.mMandatoryIntakeValue = null;
    target.mMainGoalDescription = null;
    target.mIntakeQuestionnaireHolder = null;
    target.mFormsSubheaderText = null;
  }
}
