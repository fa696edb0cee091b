/*
 * Assigns the activity's toolbar, list, no-content view and loader from the source view, checking
 * each view's class. unbind clears them again, and a second unbind throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

import io.intercom.android.sdk.R;

public class UsersListActivity_ViewBinding implements Unbinder {
  private UsersListActivity target;

  @UiThread
  public UsersListActivity_ViewBinding(UsersListActivity target, View source) {
    // The target is kept so that unbind can null the same fields.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    // Each AsType lookup throws if the view is missing or has another class, and names the field
    // in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoContentView = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.no_content, "field 'mNoContentView'", NoContentView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.loader, "field 'mLoader'", BrandAwareLoader.class);
  }

  @Override
  public void unbind() {
    UsersListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null until the layout is bound again.
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mNoContentView = null;
    target.mLoader = null;
  }
}
