/*
 * Dialog that scans for Bluetooth LE devices and lists them for selection. When attached it builds
 * the list. On Android M and later with location off it shows a location prompt; otherwise it asks
 * BluetoothController to enable Bluetooth and scans for 20 seconds. Each result moves to the main
 * looper and is filtered by name, deduplicated by address and appended to devices, after which the
 * adapter is rebuilt. Detaching stops the scan, unregisters from the bus and clears subscriptions,
 * and dismissing also turns Bluetooth off three seconds later.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.BusProvider;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.ui.dialog2.CancelDialog;
import velrato.android.library.neohealth.ble.BluetoothController;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.dialog.LocationDisabledDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.LocationSettingsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * BLE Device Scanner Dialog.
 */
public class BLEDeviceScannerDialog extends CancelDialog {
    @BindView(R.id.device_scanner_list)
    ListView mDeviceList;
    @BindView(R.id.progress)
    ProgressBar mLoadingIndicator;
    public BluetoothController bluetoothHelper;
    /**
     * Created in onAttachedToWindow and handed to both startLeScan and stopScan, so the same
     * instance starts and stops a scan.
     */
    BluetoothAdapter.LeScanCallback scanCallback;
    /**
     * Set once enabling succeeds and cleared by stopScan; dismiss reads it to decide whether to
     * stop the scan first.
     */
    boolean scanning;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Grows only through the scan callback and is never cleared, so a device seen once stays
     * listed while this dialog instance exists.
     */
    private List<BLEDevice> devices = new ArrayList<>();
    private BLEDeviceScannerResultsAdapter.OnDeviceSelectedListener resultsListener;
    /**
     * A regular expression matched against the whole device name; null or empty means no
     * filtering.
     */
    private String nameFilter;

    public BLEDeviceScannerDialog(Context context, String deviceFilter, BLEDeviceScannerResultsAdapter.OnDeviceSelectedListener listener) {
        super(context);
        this.setTitle(R.string.device_scanning_title);
        resultsListener = listener;
        nameFilter = deviceFilter;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.dialog_devices_scanner;
    }

    @Override
    public final void setupContent() {
        ButterKnife.bind(this);
        ComponentFactory.createViewComponent(contentView).inject(this);

        // This registration is undone in onDetachedFromWindow.
        BusProvider.getBus().register(this);
    }

    @Override
    public final void applyTextColors() {
        super.applyTextColors();

        mLoadingIndicator.getIndeterminateDrawable().setColorFilter(getThemeColor(), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onAttachedToWindow() {
        // Build the list
        updateDeviceList();

        // The adapter built just above wraps the devices list directly, so the list starts empty
        // until scan results arrive.
        scanCallback = new DeviceScanCallback(nameFilter);

        // Start scanning if Bluetooth is enabled
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isLocationEnabled()) {
            // Show location dialog
            LocationDisabledDialog locationDialog = new LocationDisabledDialog(getContext());
            // Both buttons also close this scanner, because the unqualified dismiss and cancel
            // calls resolve to the enclosing dialog; LocationSettingsListener has no such methods.
            locationDialog.setListener(new LocationSettingsListener() {
                @Override
                public void onOkClicked(Dialog dialog) {
                    super.onOkClicked(dialog);
                    dismiss();
                }

                @Override
                public void onCancelClicked(Dialog dialog) {
                    super.onCancelClicked(dialog);
                    cancel();
                }
            });
            locationDialog.show();
        } else {
            // subscribe to get the result
            subscriptions.add(bluetoothHelper.enableBluetooth().subscribe(new Action1<Boolean>() {
                @Override
                public final void call(Boolean enabled) {
                    // A false result leaves the dialog open with no scan and the progress
                    // indicator unchanged.
                    if (enabled) {
                        scanning = true;
                        // scanning is set even when the adapter reports disabled, so the timed
                        // stop and dismiss still call stopScan.
                        if (bluetoothHelper.isEnabled()) {
                            bluetoothHelper.mAdapter.startLeScan(scanCallback);
                        }

                        mLoadingIndicator.setVisibility(View.VISIBLE);

                        // Stop scanning after 20 seconds
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // After 20000 ms the scan stops and the spinner hides, whether or
                                // not the dialog is still showing.
                                stopScan();
                                mLoadingIndicator.setVisibility(View.GONE);
                            }
                        }, 20000);
                    }
                }
            }, new ErrorLogger()));
        }

        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopScan();

        BusProvider.getBus().unregister(this);
        // clear unsubscribes pending work such as the enable request but leaves the composite
        // usable for a later attach.
        subscriptions.clear();
    }

    final void stopScan() {
        scanning = false;
        bluetoothHelper.stopScan(scanCallback);
    }

    @TargetApi(23)
    private boolean isLocationEnabled() {

        boolean locationEnabled = false;

        int locationMode = 0;

        try {
            // If the setting is missing, the exception is printed and the mode stays 0, so
            // location counts as disabled and the prompt is shown.
            locationMode = Settings.Secure.getInt(getContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        if (locationMode != 0) {
            locationEnabled = true;
        }

        return locationEnabled;
    }

    private void updateDeviceList() {

        // A new adapter is built on each call rather than notifying the old one, and every adapter
        // is backed by the same devices list.
        BLEDeviceScannerResultsAdapter adapter = new BLEDeviceScannerResultsAdapter(getContext(), devices, resultsListener);
        mDeviceList.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        if (scanning) {
            stopScan();
        }

        // Bluetooth is turned off three seconds after dismissal, whether or not this dialog turned
        // it on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                bluetoothHelper.disableBluetooth();
            }
        }, 3000);

        super.dismiss();
    }

    final class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {
        private String nameFilter;

        public DeviceScanCallback(String dfeviceNameFilter) {
            nameFilter = dfeviceNameFilter;
        }

        @Override
        public final void onLeScan(final BluetoothDevice device, int rssi, byte[] bytes) {
            // Scan results are posted to the main looper, so the devices list and the ListView are
            // only touched there.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    Logger.log("name :" + device.getName());
                    Logger.log("address :" + device.getAddress());
                    Logger.log("bluetoothClass :" + device.getBluetoothClass());
                    Logger.log("bondState :" + device.getBondState());
                    Logger.log("type :" + device.getType());
                    Logger.log("uuids :" + Arrays.toString(device.getUuids()));
                    Logger.log("----------------");



                    boolean devicesNameFilterSet = !TextUtils.isEmpty(nameFilter);
                    // Devices without a name, including those that report the literal text null,
                    // are dropped before filtering.
                    boolean deviceNameSet = (!TextUtils.isEmpty(device.getName()) && !device.getName().equals("null"));

                    if (!deviceNameSet) {
                        return;
                    }

                    // matches requires the entire name to fit the pattern: the filter HRM.*
                    // accepts HRM-Pro, while the filter HRM alone rejects it.
                    if (devicesNameFilterSet && !device.getName().matches(nameFilter)) {
                        return;
                    }

                    // A linear search by address keeps one entry per device, even though a device
                    // is reported many times during a scan.
                    for (int i = 0; i < devices.size(); i++) {
                        if (devices.get(i).address.equals(device.getAddress())) {
                            // Already exists, return
                            return;
                        }
                    }

                    // New device, add to devices list
                    BLEDevice bleDevice = new BLEDevice(device.getName(), device.getAddress());
                    devices.add(bleDevice);

                    // Redraw list
                    updateDeviceList();
                }
            });
        }
    }
}
