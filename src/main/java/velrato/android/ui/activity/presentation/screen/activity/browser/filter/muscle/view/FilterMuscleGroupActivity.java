/*
 * Shows the body image in RotatingSelectMuscleGroupView, with the group the screen was started
 * with preselected through the view's presenter. The activity is the view's click listener, and
 * each reported click returns RESULT_OK with the clicked group's key and name, then closes the
 * screen. What a repeated tap passes in is up to the view's presenter.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter.FilterMuscleGroupModule;
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.MuscleGroupPresenter;
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Lets the user pick a muscle group on the body image for the activity browser; the group goes
 * back as the result and closes the screen. Tapping the picked group again clears the filter.
 */
public final class FilterMuscleGroupActivity extends BaseActivity implements MuscleGroupPresenter.OnMuscleGroupClickedListener {
    private static final String EXTRA_MUSCLE_GROUP_KEY = "extra_muscle_group_key";

    public FilterMuscleGroupModule module;

    /**
     * muscleIds goes unchanged to the presenter's setSelectedGroup; when the caller passes null,
     * null is what arrives.
     */
    public static Intent createIntent(Context context, String muscleIds) {
        Intent intent = new Intent(context, FilterMuscleGroupActivity.class);
        intent.putExtra(EXTRA_MUSCLE_GROUP_KEY, muscleIds);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_muscle_group);
        ActivityComponentFactory.createActivityComponent(this).inject(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        RotatingSelectMuscleGroupView muscleGroups = findViewById(R.id.muscle_groups);
        muscleGroups.setMuscleGroupClickedListener(this);
        // Read from the start Intent on every create, including after the activity is recreated.
        muscleGroups.getPresenter().setSelectedGroup(getIntent().getStringExtra(EXTRA_MUSCLE_GROUP_KEY));
    }

    @Override
    public void onMuscleGroupClicked(String groupKey, String groupName) {
        Intent result = new Intent();
        // The caller must read the result under these two names. groupKey and groupName are stored
        // as given, nulls included.
        result.putExtra("result_data_muscle_group_key", groupKey);
        result.putExtra("result_data_muscle_group_name", groupName);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
