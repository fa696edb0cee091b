/*
 * Connects SearchGroupsFragment's three view fields to the inflated layout and later clears them.
 * The constructor looks each view up by id in source and assigns it. unbind nulls the same fields
 * and may run only once.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.pro.vitpt.R;

public class SearchGroupsFragment_ViewBinding implements Unbinder {
    private SearchGroupsFragment target;

    @UiThread
    public SearchGroupsFragment_ViewBinding(SearchGroupsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, so a
        // layout lacking any of the three ids fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", ProgressBar.class);
        target.mNoContentView = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContentView'", NoContentView.class);
    }

    @Override
    public void unbind() {
        SearchGroupsFragment target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mLoader = null;
        target.mNoContentView = null;
    }
}
