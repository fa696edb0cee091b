/*
 * Connects WorkoutHistoryActivity's view fields to the inflated layout and wires the floating
 * button's click to onFabClicked. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. It keeps the button so that unbind can detach its listener.
 * unbind nulls every bound field and the listener, and a second call throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

import io.intercom.android.sdk.R;

public class WorkoutHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private WorkoutHistoryActivity target;
    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View fabView;

    @UiThread
    public WorkoutHistoryActivity_ViewBinding(WorkoutHistoryActivity workoutHistoryActivity, View view) {
        this.target = workoutHistoryActivity;
        // findRequiredViewAsType throws when the id is absent or the view is not a
        // BrandAwareToolbar, naming the field in the message.
        workoutHistoryActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        workoutHistoryActivity.mNoContentView = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.no_content, "field 'mNoContentView'", NoContentView.class);
        workoutHistoryActivity.mList = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.list, "field 'mList'", RecyclerView.class);
        // One lookup serves both the field and the click target, so the description names both.
        View fab = Utils.findRequiredView(view, velrato.android.virtuagym.pro.vitpt.R.id.fab, "field 'mFab' and method 'onFabClicked'");
        workoutHistoryActivity.mFab = Utils.castView(fab, velrato.android.virtuagym.pro.vitpt.R.id.fab, "field 'mFab'", FloatingActionButton.class);
        fabView = fab;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onFabClicked only once.
        fab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                workoutHistoryActivity.onFabClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WorkoutHistoryActivity workoutHistoryActivity = target;
        // A null target means unbind already ran, which leads to the throw below.
        if (workoutHistoryActivity != null) {
            this.target = null;
            workoutHistoryActivity.mToolbar = null;
            workoutHistoryActivity.mNoContentView = null;
            workoutHistoryActivity.mList = null;
            workoutHistoryActivity.mFab = null;
            // Removing the listener drops its hold on the activity.
            this.fabView.setOnClickListener(null);
            this.fabView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
