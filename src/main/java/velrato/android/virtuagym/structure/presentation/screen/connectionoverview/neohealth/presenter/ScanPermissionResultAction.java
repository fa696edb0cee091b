/*
 * Created by the connection overview when an unpaired device is tapped, and called with the
 * PermissionResult of the location request. On success it builds a scanner dialog whose selection
 * callback saves the picked device under its model type's keys and saves all of the device's body
 * metrics. The callback then closes the scanner and either connects the device or shows a coaching
 * info alert. The new dialog is stored on the presenter, so the callback dismisses that same
 * instance. Both ways of closing it post a ConnectionEvents refresh, which the overview listens
 * for while resumed.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.presenter;

import android.app.Dialog;
import android.content.DialogInterface;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.permission.PermissionResult;
import velrato.android.common.structure.presentation.progresstracker.model.MetricSelection;
import velrato.android.common.ui.dialog2.CancelDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.bluetooth.OnyxBluetoothManager;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.ConnectionEvents;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDevice;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerResultsAdapter;

import rx.functions.Action1;

import java.util.List;

/**
 * Handles the permission result for a selected device: opens the BLE scanner
 * when granted, otherwise shows the permission request dialog.
 */
public final class ScanPermissionResultAction implements Action1 {

    /**
     * Supplies the context, view, connection data, dialog factory and user settings, and holds the
     * current scanner dialog.
     */
    final ConnectionScanPresenter presenter;
    /**
     * The tapped device; whatever the scan selects is stored as this device's model type.
     */
    final NeoHealthDevice device;

    public ScanPermissionResultAction(ConnectionScanPresenter connectionScanPresenter, NeoHealthDevice neoHealthDevice) {
        this.presenter = connectionScanPresenter;
        this.device = neoHealthDevice;
    }

    @Override
    public final void call(Object result) {
        // Anything short of all requested permissions being granted falls through to the
        // permission request dialog, and no scan starts.
        if (((PermissionResult) result).allGranted()) {
            // Copied into a final local so the anonymous listener can use it.
            final NeoHealthDevice device = this.device;

            BLEDeviceScannerResultsAdapter.OnDeviceSelectedListener onDeviceSelectedListener = new BLEDeviceScannerResultsAdapter.OnDeviceSelectedListener() {
                @Override
                public final void onDeviceSelected(BLEDevice bLEDevice) {
                    // store the selected device for its model type
                    switch (device.getModelType()) {
                        // One and Go store name and address, Pulse stores only the address, and
                        // Onyx goes through its own manager. Any other model type stores nothing
                        // but still continues below.
                        case ONE:
                            VelratoAppBase.prefs.putString("device.neo_health_one.name", bLEDevice.name);
                            VelratoAppBase.prefs.putString("device.neo_health_one.mac_address", bLEDevice.address);
                            break;
                        case GO:
                            VelratoAppBase.prefs.putString("device.neo_health_go.name", bLEDevice.name);
                            VelratoAppBase.prefs.putString("device.neo_health_go.mac_address", bLEDevice.address);
                            break;
                        case PULSE:
                            VelratoAppBase.prefs.putString("device.neo_health_pulse.mac_address", bLEDevice.address);
                            break;
                        case ONYX:
                            OnyxBluetoothManager.saveDevice(bLEDevice.name, bLEDevice.address);
                            break;
                        default:
                            break;
                    }

                    // Every body metric the device reports is selected and saved in one go; a
                    // device without scopes saves an empty selection.
                    List<BodyMetricDefinition> bodyMetrics = presenter.connectionData.getBodyMetrics(device);
                    // A new selection object, so only this device's metrics are selected before
                    // saving.
                    MetricSelection metricSelection = new MetricSelection();

                    for (BodyMetricDefinition bodyMetricDefinition: bodyMetrics) {
                        metricSelection.selectMetric(bodyMetricDefinition);
                    }

                    // Saved before the dialog closes and before connectDevice, so the metrics are
                    // stored whichever branch follows.
                    metricSelection.saveSelection();

                    // The dismiss listener set below fires here too, so a refresh event is sent
                    // even when a device was picked.
                    presenter.scannerDialog.dismiss();
                    // A coaching user who picks an Onyx scale gets an info alert instead of the
                    // device screen; the device is saved and its metrics selected either way.
                    if (presenter.userSettings.hasCoachingFeatures() && device instanceof OnyxScale) {
                        presenter.dialogFactory.createAlertDialogRes(R.string.info, R.string.neo_health_onyx_coach_info).show();
                    } else {
                        // Reached only after the selection has been saved and the scanner
                        // dismissed.
                        presenter.connectDevice(device);
                    }
                }
            };
            // A new scanner dialog replaces the previous one on each granted result, so later
            // dismiss calls reach only the latest dialog.
            presenter.scannerDialog = new BLEDeviceScannerDialog(presenter.context, device.getTitle(), onDeviceSelectedListener);
            // Assigned straight to the dialog's field; it runs only when the user cancels, not
            // when a device is picked.
            presenter.scannerDialog.listener = new CancelDialog.CancelListener() {
                @Override
                public final void onCancelled(Dialog dialog) {
                    // Cancelling sends a refresh; cancel also dismisses the dialog, which may send
                    // a second refresh through the dismiss listener.
                    ConnectionEvents.getInstance();
                    ConnectionEvents.notifyRefresh();
                    dialog.cancel();
                }
            };
            // Every way the scanner closes, by a pick or a cancel, ends here and posts a refresh,
            // so the overview rebuilds its list.
            presenter.scannerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    ConnectionEvents.getInstance();
                    ConnectionEvents.notifyRefresh();
                    dialogInterface.dismiss();
                }
            });
            // Handed to the view for display, so the presenter never touches the Activity
            // directly.
            presenter.view.showScannerDialog(presenter.scannerDialog);
        } else {
            // Both buttons only close the dialog; neither asks for the permission again.
            presenter.view.showLocationPermissionRequest(new OkCancelDialog.OkCancelListener() {
                @Override
                public final void onOkClicked(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public final void onCancelClicked(Dialog dialog) {
                    dialog.cancel();
                }
            });
        }
    }
}
