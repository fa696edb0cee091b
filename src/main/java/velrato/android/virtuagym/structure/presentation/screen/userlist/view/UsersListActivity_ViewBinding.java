package velrato.android.virtuagym.structure.presentation.screen.userlist.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

import io.intercom.android.sdk.R;

public class UsersListActivity_ViewBinding implements Unbinder {
  private UsersListActivity target;

  @UiThread
  public UsersListActivity_ViewBinding(UsersListActivity target, View source) {
    this.target = target;

    // The toolbar id is read from the imported io.intercom.android.sdk.R while the other three
    // name the app's R in full, so changing the import moves only the toolbar lookup.
    target.mToolbar = b_2.a(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mRecyclerView = b_2.a(source, velrato.android.virtuagym.pro.vitpt.R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoContentView = b_2.a(source, velrato.android.virtuagym.pro.vitpt.R.id.no_content, "field 'mNoContentView'", NoContentView.class);
    target.mLoader = b_2.a(source, velrato.android.virtuagym.pro.vitpt.R.id.loader, "field 'mLoader'", BrandAwareLoader.class);
  }
}
