/*
 * Binds the SocialSearchActivity view fields to views found under a given root and wires the fab
 * click to onFabClicked. The constructor fills the fields and keeps the fab view. unbind clears
 * both and can succeed only once per binding.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.R;
import com.google.android.material.tabs.TabLayout;

import velrato.android.common.structure.presentation.widget.search.SearchBar;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

public class SocialSearchActivity_ViewBinding implements Unbinder {
  private SocialSearchActivity target;

  private View fabView;

  @UiThread
  public SocialSearchActivity_ViewBinding(SocialSearchActivity target, View view) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The message names
    // the field that failed.
    target.mSearchBar = Utils.findRequiredViewAsType(view, R.id.search_bar, "field 'mSearchBar'", SearchBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(view, io.intercom.android.sdk.R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mTabs = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.tab_layout, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.pager, "field 'mPager'", ViewPager.class);
    // The root parameter is reused to hold the fab view, which is kept in fabView so unbind can
    // remove its listener.
    view = Utils.findRequiredView(view, velrato.android.virtuagym.pro.vitpt.R.id.fab, "method 'onFabClicked'");
    fabView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a burst of taps
    // calls onFabClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SocialSearchActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBar = null;
    target.mToolbar = null;
    target.mTabs = null;
    target.mPager = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
