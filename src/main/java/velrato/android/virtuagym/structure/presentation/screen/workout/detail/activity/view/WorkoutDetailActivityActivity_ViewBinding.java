/*
 * Fills the activity's toolbar, tab layout and pager fields from a root view and clears them again
 * on unbind.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.tab.BrandAwareTabLayout;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

import io.intercom.android.sdk.R;

public class WorkoutDetailActivityActivity_ViewBinding implements Unbinder {
    private WorkoutDetailActivityActivity target;

    @UiThread
    public WorkoutDetailActivityActivity_ViewBinding(WorkoutDetailActivityActivity target, View source) {
        this.target = target;
        // Each lookup is required, so a missing view or a view of the wrong type throws an error
        // that names the field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.tab_layout, "field 'mTabLayout'", BrandAwareTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        WorkoutDetailActivityActivity target = this.target;
        // Clearing target first makes a second unbind do nothing.
        this.target = null;
        if (target != null) {
            target.mToolbar = null;
            target.mTabLayout = null;
            target.mViewPager = null;
        }
    }
}
