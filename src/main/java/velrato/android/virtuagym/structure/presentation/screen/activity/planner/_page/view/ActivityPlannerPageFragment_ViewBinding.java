/*
 * Binds the page fragment's add-activity button to its onAddToCalendarClicked handler through a
 * debouncing click listener, and removes that binding on unbind. The constructor needs the
 * inflated root view. unbind may run only once, because a second call finds target null and
 * throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

public final class ActivityPlannerPageFragment_ViewBinding implements Unbinder {

    private ActivityPlannerPageFragment target;
    private View addActivityButton;

    @UiThread
    public ActivityPlannerPageFragment_ViewBinding(ActivityPlannerPageFragment target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent from the layout; the string names the bound
        // method for that error message.
        this.addActivityButton = Utils.findRequiredView(source, R.id.add_activity_button, "method 'onAddToCalendarClicked'");
        addActivityButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onAddToCalendarClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityPlannerPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The listener is detached before the reference is dropped, so the button no longer calls
        // into the fragment.
        addActivityButton.setOnClickListener(null);
        addActivityButton = null;
    }
}
