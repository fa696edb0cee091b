/*
 * Connects the fragment's three view fields to views found by id in the inflated layout, and
 * clears them again when unbound.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.pro.vitpt.R;

public class SearchUsersFragment_ViewBinding implements Unbinder {
  private SearchUsersFragment target;

  @UiThread
  public SearchUsersFragment_ViewBinding(SearchUsersFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, instead of leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoContentView = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContentView'", NoContentView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", BrandAwareLoader.class);
  }

  @Override
  public void unbind() {
    SearchUsersFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoContentView = null;
    target.mLoader = null;
  }
}
