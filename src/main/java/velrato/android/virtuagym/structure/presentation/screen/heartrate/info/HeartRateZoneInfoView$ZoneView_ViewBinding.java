/*
 * Connects the five child views of one zone row to the fields of a ZoneView, and clears them
 * again. The constructor looks up each view by id inside source, and ButterKnife throws if a view
 * is missing or has another type. unbind nulls the same fields and can succeed only once per
 * binding object.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view.HeartRatePulseView;

public class HeartRateZoneInfoView$ZoneView_ViewBinding implements Unbinder {
  private HeartRateZoneInfoView.ZoneView target;

  @UiThread
  public HeartRateZoneInfoView$ZoneView_ViewBinding(HeartRateZoneInfoView.ZoneView target, View source) {
    this.target = target;

    target.mPulse = Utils.findRequiredViewAsType(source, R.id.pulse, "field 'mPulse'", HeartRatePulseView.class);
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'mCircle'", ImageView.class);
    // The title id comes from butterknife.R, not the app's R, matching the @BindView on
    // ZoneView.mTitle; both must change together.
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mRangePercentage = Utils.findRequiredViewAsType(source, R.id.range_percentage, "field 'mRangePercentage'", TextView.class);
    target.mRangeBPM = Utils.findRequiredViewAsType(source, R.id.range_bpm, "field 'mRangeBPM'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateZoneInfoView.ZoneView target = this.target;
    // A second unbind call throws instead of passing silently, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPulse = null;
    target.mCircle = null;
    target.mTitle = null;
    target.mRangePercentage = null;
    target.mRangeBPM = null;
  }
}
