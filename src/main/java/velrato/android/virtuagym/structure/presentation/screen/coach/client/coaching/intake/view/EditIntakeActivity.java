/*
 * Screen for editing an intake: a spinner for the main goal, a free-text goal description and,
 * when enabled, a mandatory-questionnaire checkbox. As the presenter's IntakeView it gives the
 * presenter setters for these widgets and getMainGoal to read the chosen goal, while text and
 * checkbox edits go to the presenter as they happen. The presenter is injected and handed this
 * view in onCreate, loads data on every onResume and is unsubscribed on onPause. It saves when the
 * menu save item is tapped. All view lookups go through a per-activity cache keyed by id.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.model.medical.PlanGoal;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class EditIntakeActivity extends BaseActivity implements IntakePresenter.IntakeView {

    public static final Companion companion = new Companion((byte) 0);
    public IntakePresenter mPresenter;
    /**
     * Spinner labels copied from R.array.plan_goals; index 0 is the no-goal entry and index i+1
     * matches PlanGoal.values()[i], which getMainGoal and setMainGoal both depend on.
     */
    private ArrayList<String> goals;
    /**
     * Lazily created map from view id to View, filled only by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    public final IntakePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_edit_intake_info);
        // Injection is the only step here that can fill mPresenter, so it must run before the
        // presenter is used at the end of this method.
        ComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);
        ButterKnife.bind((Activity) this);
        BrandAwareToolbar toolbar = (BrandAwareToolbar) this._$_findCachedViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayCancel((BrandAwareToolbar) _$_findCachedViewById(R.id.toolbar));

        toolbar = (BrandAwareToolbar) this._$_findCachedViewById(R.id.toolbar);
        toolbar.setTitle(R.string.card_intake_edit_intake);

        String[] planGoalNames = this.getResources().getStringArray(R.array.plan_goals);
        int count = planGoalNames.length;
        // Copies the resource array into a new ArrayList so the adapter is backed by its own list.
        goals = new ArrayList<>(Arrays.asList(Arrays.copyOf(planGoalNames, count)));
        ArrayAdapter adapter = new ArrayAdapter((Context) this, android.R.layout.simple_spinner_item, (List) goals);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = (Spinner) this._$_findCachedViewById(R.id.main_goal_spinner);
        spinner.setAdapter((SpinnerAdapter) adapter);
        BrandAwareEditText descriptionEditText = (BrandAwareEditText) this._$_findCachedViewById(R.id.edit_main_goal_description);
        // Every edit of the description is forwarded to the presenter through the watcher.
        descriptionEditText.addTextChangedListener((TextWatcher) (new MainGoalDescriptionWatcher(this)));
        IntakePresenter presenter = mPresenter;

        // The view is attached here, before onResume calls loadIntake.
        presenter.setView((IntakePresenter.IntakeView) this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loading on every resume refreshes the fields after returning to the screen; onPause
        // unsubscribes, so each load is paired with a later unsubscribe.
        mPresenter.loadIntake();
    }

    @Override
    public final void onPause() {
        super.onPause();
        mPresenter.unsubscribe();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_edit_data, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Save consumes the event; the home (up) button triggers back navigation but still passes
        // the item on to the superclass.
        if (item.getItemId() == R.id.menu_save) {
            mPresenter.saveIntake();
            return true;
        }
        if (item.getItemId() == android.R.id.home)
            this.onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void setMainGoalDescription(String description) {
        BrandAwareEditText inputEditText = (BrandAwareEditText) this._$_findCachedViewById(R.id.edit_main_goal_description);
        // setText also fires the registered MainGoalDescriptionWatcher, so a loaded description is
        // sent straight back to the presenter via setMainGoalExtraInfo.
        inputEditText.setText((CharSequence) description);
    }

    @Override
    public final PlanGoal getMainGoal() {
        Spinner spinner = (Spinner) this._$_findCachedViewById(R.id.main_goal_spinner);
        int position = spinner.getSelectedItemPosition();
        PlanGoal goal;
        // the first spinner entry stands for "no goal"
        if (position == 0) {
            goal = null;
        } else {
            PlanGoal[] planGoals = PlanGoal.values();
            // Example: selected position 3 maps to PlanGoal.values()[2]; this only lines up if
            // plan_goals lists its goals in the enum's declaration order after the leading entry.
            goal = planGoals[position - 1];
        }

        return goal;
    }

    @Override
    public final void setMainGoal(PlanGoal goal) {
        // A null goal selects the leading no-goal entry.
        if (goal == null) {
            Spinner spinner = (Spinner) this._$_findCachedViewById(R.id.main_goal_spinner);
            spinner.setSelection(0);
        } else {
            int index = 0;
            // Linear search for the goal's index, then shifted by one to skip the leading entry,
            // e.g. the constant at index 2 selects position 3; a non-null enum value is always
            // found, so the loop returns before it ends.
            for (int count = PlanGoal.values().length; index < count; ++index) {
                if (goal == PlanGoal.values()[index]) {
                    Spinner spinner = (Spinner) this._$_findCachedViewById(R.id.main_goal_spinner);
                    spinner.setSelection(index + 1);
                    return;
                }
            }
        }
    }

    @Override
    public final void setMandatoryQuestionnaire(boolean mandatory) {
        BrandAwareCheckBox box = (BrandAwareCheckBox) this._$_findCachedViewById(R.id.mandatory_intake_checkbox);
        box.setChecked(mandatory);
        BrandAwareCheckBox box2 = (BrandAwareCheckBox) this._$_findCachedViewById(R.id.mandatory_intake_checkbox);
        // Skips the checkbox's check animation so a state set from code shows at once. If
        // showQuestionnaire has already attached its listener, setChecked also reports a changed
        // state to the presenter.
        box2.jumpDrawablesToCurrentState();
    }

    @Override
    public final void showQuestionnaire() {
        BrandAwareCheckBox box = (BrandAwareCheckBox) this._$_findCachedViewById(R.id.mandatory_intake_checkbox);
        // The checkbox and its label stay hidden until the presenter calls this.
        box.setVisibility(View.VISIBLE);
        TextView text = (TextView) this._$_findCachedViewById(R.id.mandatory_intake_questionnaire_text);
        text.setVisibility(View.VISIBLE);
        BrandAwareCheckBox box2 = (BrandAwareCheckBox) this._$_findCachedViewById(R.id.mandatory_intake_checkbox);
        // Each toggle is sent to the presenter as the new mandatory flag.
        CompoundButton.OnCheckedChangeListener listener = (CompoundButton.OnCheckedChangeListener)(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                getPresenter().setMandatoryQuestionnaireFlag(isChecked);
            }
        });
        box2.setOnCheckedChangeListener(listener);
    }

    /**
     * Looks a view up once and caches it; a null from findViewById is stored too, but since get
     * then returns null the lookup is repeated on the next call.
     */
    private View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null)
            this._$_findViewCache = new HashMap();

        View v = (View) this._$_findViewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            this._$_findViewCache.put(id, v);
        }

        return v;
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(byte unused) {
            this();
        }
    }
}
