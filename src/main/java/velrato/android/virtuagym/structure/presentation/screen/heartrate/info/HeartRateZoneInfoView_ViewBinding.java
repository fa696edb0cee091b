/*
 * Connects the container view of HeartRateZoneInfoView on bind and clears it on unbind. The id
 * comes from io.intercom.android.sdk.R, matching the @BindView on the field.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.info;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.intercom.android.sdk.R;

public class HeartRateZoneInfoView_ViewBinding implements Unbinder {
  private HeartRateZoneInfoView target;

  @UiThread
  public HeartRateZoneInfoView_ViewBinding(HeartRateZoneInfoView target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateZoneInfoView target = this.target;
    // Unbinding twice throws, which guards against releasing the same view twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
