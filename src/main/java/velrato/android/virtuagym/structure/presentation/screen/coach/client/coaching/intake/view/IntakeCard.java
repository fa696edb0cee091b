/*
 * Read-only card summarising the intake: main goal, goal description and whether the mandatory
 * questionnaire is filled in. It implements the same IntakeView as the edit screen, so the
 * presenter can drive either. The presenter is injected in initViews. onCardShown inflates and
 * binds the layout and makes both the bottom action and a tap on the card open the editor. Only
 * then does it register the card as the presenter's view, so bound fields exist before any setter
 * runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.model.medical.PlanGoal;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter;

public class IntakeCard extends BaseCardView implements View.OnClickListener, IntakePresenter.IntakeView {

    @BindView(R.id.main_goal)
    TextView mMainGoal;
    @BindView(R.id.mandatory_intake_value)
    TextView mMandatoryIntakeValue;
    @BindView(R.id.main_goal_description)
    TextView mMainGoalDescription;
    @BindView(R.id.intake_questionnaire_holder)
    RelativeLayout mIntakeQuestionnaireHolder;
    @BindView(R.id.forms_subheader_text)
    TextView mFormsSubheaderText;
    public IntakePresenter presenter;

    public IntakeCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean hasCard() {
        return true;
    }

    @Override
    public final void initViews() {
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override
    public final void onCardShown() {
        // Inflation and binding happen here rather than in the constructor, so the bound TextViews
        // are null until the card is shown.
        this.setContentView(inflate(this.getContext(), R.layout.widget_intake_card, null));
        ButterKnife.bind(this, this);
        String text = this.getResources().getString(R.string.card_intake_edit_intake);
        OnClickListener listener = (OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.openEditIntake();
            }
        });
        this.setBottomAction(text, listener);
        text = this.getResources().getString(R.string.card_intake_title);
        this.setTitle(text);
        this.setOnClickListener((OnClickListener) this);
        // Starts in the pending state until loaded data says otherwise.
        this.setMandatoryQuestionnaire(false);
        presenter.view = this;
    }

    @Override
    public void onClick(View view) {
        presenter.openEditIntake();
    }

    @Override
    public PlanGoal getMainGoal() {
        return null;
    }

    @Override
    public void setMainGoal(PlanGoal goal) {
        if (goal == null) {
            // A missing goal is shown as a dash.
            mMainGoal.setText("-");
        } else {
            mMainGoal.setText(this.getResources().getString(goal.getNameResId()));
        }

    }

    @Override
    public void setMandatoryQuestionnaire(boolean filledIn) {
        // true shows the filled-in text in green; false shows the pending text in orange.
        mMandatoryIntakeValue.setText(filledIn ? R.string.filled_in : R.string.card_intake_forms_pending);
        int color = filledIn ? R.color.green : R.color.orange;
        mMandatoryIntakeValue.setTextColor(this.getResources().getColor(color));
    }

    @Override
    public final void showQuestionnaire() {
        // The questionnaire rows stay hidden unless the presenter calls this.
        mFormsSubheaderText.setVisibility(VISIBLE);
        mIntakeQuestionnaireHolder.setVisibility(VISIBLE);
    }

    @Override
    public void setMainGoalDescription(String description) {
        mMainGoalDescription.setText(description);
    }

    @Override
    public final void refreshContent() {
    }

    public final void reloadIntake() {
        // Reloads the intake so the card shows current values.
        presenter.loadIntake();
    }

}
