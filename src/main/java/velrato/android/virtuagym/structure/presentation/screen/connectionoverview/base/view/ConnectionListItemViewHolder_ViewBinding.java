/*
 * Finds each view by id inside the source view and assigns it to the matching field of a
 * ConnectionListItemViewHolder. unbind() clears those fields again. The constructor runs on the UI
 * thread. Every lookup requires the view to exist and to have the stated class, or Utils throws,
 * naming the field in the message. unbind() works only once, because it nulls target on the first
 * call.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.virtuagym.pro.vitpt.R;

public class ConnectionListItemViewHolder_ViewBinding implements Unbinder {
  private ConnectionListItemViewHolder target;

  /**
   * All ten view fields are set here in one pass, so the holder is complete as soon as this
   * constructor returns.
   */
  @UiThread
  public ConnectionListItemViewHolder_ViewBinding(ConnectionListItemViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field, so a missing id or a wrong view class reports which
    // field failed to bind.
    target.mCard = Utils.findRequiredViewAsType(source, R.id.connection_card, "field 'mCard'", CardView.class);
    target.mDeviceInfoContainer = Utils.findRequiredViewAsType(source, R.id.connection_info_container, "field 'mDeviceInfoContainer'", RelativeLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.connection_image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.connection_name, "field 'mName'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.connection_subtitle, "field 'mSubtitle'", TextView.class);
    target.mEnableSwitch = Utils.findRequiredViewAsType(source, R.id.connection_switch, "field 'mEnableSwitch'", BrandAwareSwitch.class);
    target.mUpdateAt = Utils.findRequiredViewAsType(source, R.id.connection_updated_at, "field 'mUpdateAt'", TextView.class);
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.connection_button_container, "field 'mButtonContainer'", RelativeLayout.class);
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.connection_right_button, "field 'mRightButton'", TextView.class);
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.connection_left_button, "field 'mLeftButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionListItemViewHolder target = this.target;
    // A second unbind fails loudly here instead of doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding keeps no reference to the holder afterward.
    this.target = null;

    // Every bound field is nulled, so any later access to these views on the holder yields null.
    target.mCard = null;
    target.mDeviceInfoContainer = null;
    target.mImage = null;
    target.mName = null;
    target.mSubtitle = null;
    target.mEnableSwitch = null;
    target.mUpdateAt = null;
    target.mButtonContainer = null;
    target.mRightButton = null;
    target.mLeftButton = null;
  }
}
