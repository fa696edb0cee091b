/*
 * Binding that finds the dialog's required banner view and sends its clicks to onBannerClicked. It
 * holds the target and the view until unbind removes the listener and drops both references.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

public class NeoHealthOnyxUnitPickerDialog_ViewBinding implements Unbinder {
  private NeoHealthOnyxUnitPickerDialog target;

  private View bannerView;

  @UiThread
  public NeoHealthOnyxUnitPickerDialog_ViewBinding(final NeoHealthOnyxUnitPickerDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no banner id, and the quoted text names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.neo_health_banner, "method 'onBannerClicked'");
    bannerView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap runs
    // onBannerClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBannerClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once, because the second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    bannerView.setOnClickListener(null);
    bannerView = null;
  }
}
