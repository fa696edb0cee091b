/*
 * Hosts one activity's detail screen as three tabs (player, statistics and muscle groups) under a
 * toolbar whose title and instructions item come from ActivityPreviewPresenter. The local id,
 * remote definition id and selected date travel as intent extras, and the getters read them back
 * from the intent. On restore, saved state is copied into the intent so those getters return the
 * saved values. The player fragment is kept so forwarded activity results can reach it.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.label.Label;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.tab.BrandAwareTabLayout;
import velrato.android.common.structure.presentation.widget.tab.TabPagerAdapter;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.ui.activity.presentation.screen.activitystatistics.ActivityStatistics;
import velrato.android.ui.activity.presentation.screen.musclegroups.ActivityMuscleGroups;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.preview.ActivityPreviewPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.fragment.WorkoutDetailFragment;
import velrato.android.virtuagym.structure.presentation.widget.dialog.DialogFactory;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class WorkoutDetailActivityActivity extends BaseActivity implements WorkoutDetailView {

    @BindView(R.id.tab_layout)
    BrandAwareTabLayout mTabLayout;
    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    /**
     * Starts false, so the instructions item stays hidden until the load reports that the
     * definition has instructions.
     */
    private boolean instructionsVisible = false;
    private WorkoutDetailFragment playerFragment;
    public ActivityPreviewPresenter previewPresenter;
    public DialogFactory instructionsDialog;

    @NonNull
    public static Intent createIntent(Context context, long activityLocalId, long activityDefinitionRemoteId, Timestamp selectedDate) {
        Logger.log("ActivityDetail");
        Logger.log(String.valueOf(activityLocalId));
        Logger.log(String.valueOf(activityDefinitionRemoteId));
        Intent intent = new Intent(context, WorkoutDetailActivityActivity.class);
        intent.putExtra("extra_activity_local_id", activityLocalId);
        intent.putExtra("extra_activity_definition_remote_id", activityDefinitionRemoteId);
        intent.putExtra("extra_selected_date", selectedDate.getMillis());
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        // Binding needs the layout set first, since it looks up the toolbar, tab layout and pager
        // inside it.
        ButterKnife.bind(this);
        // Runs before attach at the end of this method, which uses previewPresenter.
        ComponentFactory.createActivityComponent(this).inject(this);

        setSupportActionBar(mToolbar);
        displayBackArrow(mToolbar);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        long activityLocalId = getActivityLocalId();
        Timestamp startDay = getSelectedDate();
        Intrinsics.checkParameterIsNotNull(startDay, "startDay");
        // The arguments use the same keys as the intent extras but carry only the local id and the
        // selected date.
        Bundle args = new Bundle();
        args.putLong("extra_activity_local_id", activityLocalId);
        args.putLong("extra_selected_date", startDay.getMillis());
        WorkoutDetailFragment fragment = new WorkoutDetailFragment();
        fragment.setArguments(args);
        this.playerFragment = fragment;

        adapter.addTab(getString(R.string.activity_tab_player), playerFragment);
        adapter.addTab(getString(R.string.activity_tab_statistics), ActivityStatistics.newInstance(getActivityDefinitionRemoteId(), getActivityLocalId()));
        adapter.addTab(getString(R.string.activity_tab_musclegroups), ActivityMuscleGroups.newInstance(getActivityDefinitionRemoteId()));
        // With three tabs, a limit of 2 keeps both other pages alive from any position, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        previewPresenter.attach(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // getLong returns 0 for a missing key, so a bundle lacking an id restores 0, not the -1
        // default of the getters.
        long localId = savedInstanceState.getLong("extra_activity_local_id");
        long remoteId = savedInstanceState.getLong("extra_activity_definition_remote_id");
        long millis = savedInstanceState.getLong("extra_selected_date");
        getIntent().putExtra("extra_activity_local_id", localId);
        getIntent().putExtra("extra_activity_definition_remote_id", remoteId);
        getIntent().putExtra("extra_selected_date", millis);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the current intent values under the same keys that onRestoreInstanceState reads
        // back.
        outState.putLong("extra_activity_local_id", getActivityLocalId());
        outState.putLong("extra_activity_definition_remote_id", getActivityDefinitionRemoteId());
        outState.putLong("extra_selected_date", getSelectedDate().getMillis());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes the composite for good once the screen is gone; onCreate's attach is not
        // run on a plain resume, so the title load is left running through a pause.
        previewPresenter.subscriptions.unsubscribe();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again after each supportInvalidateOptionsMenu call, so the item follows
        // instructionsVisible.
        menu.findItem(R.id.menu_item_instructions).setVisible(instructionsVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_instructions) {
            ActivityPreviewPresenter presenter = previewPresenter;
            // The item becomes visible only in the load callback, which runs after the mapper
            // stored activityInfo, so the details are set whenever the item can be tapped.
            List<Label> list = presenter.activityInfoLoader.activityInfo.definition.labels;
            presenter.view.showInstructions(list);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 17 goes to the player fragment; other codes use the default handling.
        if (requestCode == 17) {
            playerFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide-out animation to every finish of this screen, including the one after
        // scheduling.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public final void showInstructionsItem() {
        instructionsVisible = true;
        supportInvalidateOptionsMenu();
    }

    @Override
    public final void hideInstructionsItem() {
        instructionsVisible = false;
        supportInvalidateOptionsMenu();
    }

    @Override
    public final void showInstructions(List<Label> instructions) {
        instructionsDialog.createActivityInstructionsDialog(instructions).show();
    }

    private Timestamp getSelectedDate() {
        // Falls back to the current time when the extra is absent.
        return Timestamp.fromMillis(getIntent().getLongExtra("extra_selected_date", System.currentTimeMillis()));
    }

    @Override
    public final long getActivityLocalId() {
        // Returns -1 when the extra is absent.
        return getIntent().getLongExtra("extra_activity_local_id", -1);
    }

    @Override
    public final long getActivityDefinitionRemoteId() {
        return getIntent().getLongExtra("extra_activity_definition_remote_id", -1);
    }
}
