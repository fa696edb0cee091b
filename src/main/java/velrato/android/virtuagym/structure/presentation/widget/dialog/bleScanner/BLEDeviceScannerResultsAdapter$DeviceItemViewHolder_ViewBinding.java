/*
 * Binds and clears the name view of a device row holder. The constructor finds the required text
 * view in the row and stores it in the holder; unbind drops the holder reference and nulls that
 * view.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

public class BLEDeviceScannerResultsAdapter$DeviceItemViewHolder_ViewBinding implements Unbinder {
  private BLEDeviceScannerResultsAdapter.DeviceItemViewHolder target;

  @UiThread
  public BLEDeviceScannerResultsAdapter$DeviceItemViewHolder_ViewBinding(
      BLEDeviceScannerResultsAdapter.DeviceItemViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mName'", TextView.class);
  }

  @Override
  public void unbind() {
    BLEDeviceScannerResultsAdapter.DeviceItemViewHolder target = this.target;
    // A second unbind call fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
  }
}
