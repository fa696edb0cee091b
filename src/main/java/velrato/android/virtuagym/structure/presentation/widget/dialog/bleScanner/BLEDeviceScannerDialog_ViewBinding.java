/*
 * Binds the scanner dialog's progress bar and device list from the root view and releases them on
 * unbind; a missing view makes the constructor throw.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

public class BLEDeviceScannerDialog_ViewBinding implements Unbinder {

    private BLEDeviceScannerDialog target;

    @UiThread
    public BLEDeviceScannerDialog_ViewBinding(BLEDeviceScannerDialog target, View root) {
        this.target = target;

        target.mLoadingIndicator = Utils.findRequiredViewAsType(root, R.id.progress, "field 'mLoadingIndicator'", ProgressBar.class);
        target.mDeviceList = Utils.findRequiredViewAsType(root, R.id.device_scanner_list, "field 'mDeviceList'", ListView.class);
    }

    @Override
    public void unbind() {
        BLEDeviceScannerDialog target = this.target;
        // Unbinding twice throws, because the first call sets target to null before clearing the
        // two fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingIndicator = null;
        target.mDeviceList = null;
    }
}
