/*
 * Screen that lists past workouts, acting as the WorkoutHistoryView that the presenter drives.
 * onCreate binds views, injects dependencies, routes the adapter's remove clicks to a confirmation
 * dialog, and hands itself to the presenter. Each onResume reloads the list, and each onPause
 * clears the presenter's subscriptions, so results arriving while paused are dropped. Confirming a
 * delete calls the presenter, which reloads the list once the write finishes. The floating button
 * opens the workouts screen with the current time.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.WorkoutHistoryItem;

import java.util.List;

import javax.inject.Inject;

public class WorkoutHistoryActivity extends BaseActivity implements WorkoutHistoryView {

    @Inject
    public DialogFactory dialogFactory;

    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;

    @BindView(R.id.no_content)
    NoContentView mNoContentView;

    @BindView(R.id.list)
    RecyclerView mList;

    @BindView(R.id.fab)
    FloatingActionButton mFab;

    @Inject
    public WorkoutHistoryAdapter adapter;

    @Inject
    public WorkoutHistoryPresenter presenter;

    /**
     * Only the target class is set. The caller adds any flags and starts the activity.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, WorkoutHistoryActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_history);

        // Binding must come before any use of mToolbar, mNoContentView or mList below, or those
        // fields are still null.
        ButterKnife.bind(this);

        // Injection fills adapter, presenter and dialogFactory, which the following lines use.
        ComponentFactory.createActivityComponent(this).inject(this);

        setSupportActionBar(mToolbar);

        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // toolbar.
        getSupportActionBar().setTitle(R.string.activity_workout_history_title);
        displayBackArrow(mToolbar);

        // The empty state shows only the text, with no image.
        mNoContentView.setImageAndStringRes(null, R.string.no_workouts_in_history);

        // The listener goes through presenter.historyView, which becomes this activity at the end
        // of onCreate, before any row can be clicked.
        adapter.removeListener = new WorkoutHistoryItemViewHolder.OnRemoveClickListener() {
            @Override
            public final void onRemoveClicked(WorkoutHistoryItem workoutHistoryItem) {
                presenter.historyView.showDeleteConfirmation(workoutHistoryItem);
            }
        };
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter);

        // Must be set before onResume calls refresh, since the presenter's callbacks use
        // historyView without a null check.
        this.presenter.historyView = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so changes made elsewhere
        // appear.
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() keeps the CompositeSubscription usable for the next onResume.
        presenter.subscriptions.clear();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this closing animation replaces the default one.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void showEmptyState() {
        mNoContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideEmptyState() {
        mNoContentView.setVisibility(View.GONE);
    }

    @Override
    public final void showList() {
        mList.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideList() {
        mList.setVisibility(View.GONE);
    }

    @Override
    public final void showWorkouts(List<WorkoutHistoryItem> workouts) {
        // Swaps in the presenter's list reference rather than a copy, then redraws every row.
        adapter.items = workouts;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showDeleteConfirmation(final WorkoutHistoryItem item) {
        ConfirmDialog confirmDialog = dialogFactory.createCancelableDialogRes(R.string.warning, R.string.workout_history_delete_plan_instance_warning);
        confirmDialog.setListener(new OkCancelDialog.OkCancelListener() {
            @Override
            public final void onCancelClicked(Dialog dialog) {
                // Cancel only closes the dialog; nothing is deleted.
                dialog.cancel();
            }

            @Override
            public final void onOkClicked(Dialog dialog) {
                // The delete starts before the dialog closes. Its result arrives later and
                // triggers a reload of the list.
                presenter.deletePlanInstance(item);

                dialog.cancel();
            }
        });
        confirmDialog.show();
    }

    /**
     * The fab id is given here; the generated binding attaches this to the fab.
     */
    @OnClick(R.id.fab)
    public void onFabClicked() {
        // Passes the moment of the click to openWorkouts.
        this.presenter.navigator.openWorkouts(Timestamp.now());
    }
}
