/*
 * Implemented by ConnectionOverviewActivity. Presenters call these methods to render the
 * ConnectionItem cards and to show the Bluetooth scanner and location dialogs without holding an
 * Activity.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import java.util.List;

import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog;

/**
 * The connection overview screen as its presenters see it: it shows the webservices and devices a
 * user can connect.
 */
public interface ConnectionOverviewView {
    /**
     * Receives the full set of items to display; the activity copies it into its adapter.
     */
    void showConnections(List<ConnectionItem> items);

    void showScannerDialog(BLEDeviceScannerDialog dialog);

    /**
     * Asks the user to turn location on, which the Bluetooth scan needs; the listener gets both buttons.
     */
    void showLocationPermissionRequest(OkCancelDialog.OkCancelListener listener);
}
