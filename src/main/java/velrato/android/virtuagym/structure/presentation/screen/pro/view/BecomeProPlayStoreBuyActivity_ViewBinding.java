/*
 * Binds the activity's views and click handlers from the given root view, failing fast when a
 * required id is missing, and undoes that on unbind. The constructor assigns the four view fields,
 * then hooks the two buy buttons to debounced listeners that call the activity's click methods.
 * unbind clears those fields and listeners and may run only once.
 */
package velrato.android.virtuagym.structure.presentation.screen.pro.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.pro.vitpt.R;

public class BecomeProPlayStoreBuyActivity_ViewBinding implements Unbinder {
  private BecomeProPlayStoreBuyActivity target;

  /**
   * Kept so that unbind can remove the listener set on it.
   */
  private View buyMonthView;

  private View buyYearView;

  @UiThread
  public BecomeProPlayStoreBuyActivity_ViewBinding(final BecomeProPlayStoreBuyActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredView(source, R.id.screen_root, "field 'mRoot'");
    target.mProfilePicture = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'mProfilePicture'", RoundedImageView.class);
    target.mPricePerMonth = Utils.findRequiredViewAsType(source, R.id.price_per_month, "field 'mPricePerMonth'", TextView.class);
    target.mPricePerYear = Utils.findRequiredViewAsType(source, R.id.price_per_year, "field 'mPricePerYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_month, "method 'onBuyMonthClick'");
    buyMonthView = view;
    // The debouncing listener drops rapid repeat taps, so one tap gives one purchase request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyMonthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_year, "method 'onBuyYearClick'");
    buyYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyYearClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeProPlayStoreBuyActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the check above.
    this.target = null;

    target.mRoot = null;
    target.mProfilePicture = null;
    target.mPricePerMonth = null;
    target.mPricePerYear = null;

    buyMonthView.setOnClickListener(null);
    buyMonthView = null;
    buyYearView.setOnClickListener(null);
    buyYearView = null;
  }
}
