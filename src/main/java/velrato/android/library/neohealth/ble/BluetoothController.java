/*
 * Wraps the device's Bluetooth adapter: it looks up devices by MAC address, stops LE scans and
 * turns the radio on and off. Set mContext and call initAdapter before anything else; while
 * mAdapter is null, every other method treats Bluetooth as unsupported. The static pendingEnable
 * flag records that enableBluetooth turned the radio on, so disableBluetooth only turns off a
 * radio this class enabled.
 */
package velrato.android.library.neohealth.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.Nullable;

import rx.Single;
import rx.SingleSubscriber;

@TargetApi(18)
public final class BluetoothController {

    /**
     * Static, so an enable started through one instance is seen by disableBluetooth on any other
     * instance.
     */
    private static boolean pendingEnable;

    @Nullable public BluetoothAdapter mAdapter;

    public Context mContext;

    public final void initAdapter() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // On API 18 and above the adapter comes from BluetoothManager; on older versions the
        // default adapter is used.
        mAdapter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ?
                ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter() :
                bluetoothAdapter;
    }

    public final void stopScan(BluetoothAdapter.LeScanCallback callback) {
        if (isSupported()) {
            mAdapter.stopLeScan(callback);
        }
    }

    @Nullable
    public final BluetoothDevice getDevice(String macAddress) {
        return isSupported() ? mAdapter.getRemoteDevice(macAddress) : null;
    }

    public final boolean isSupported() {
        return mAdapter != null;
    }

    // Only turns bluetooth off again when it was turned on by enableBluetooth()
    public final boolean disableBluetooth() {
        if (isSupported() && isEnabled() && pendingEnable) {
            // If disable() returns true, the flag is cleared and success is reported. If it
            // returns false, the flag stays set so a later call can try again.
            pendingEnable = !mAdapter.disable();
            return !pendingEnable;
        } else {
            // Clears the flag whenever the radio is not both enabled and pending, so a stale flag
            // cannot turn off a radio that was switched on later by other means.
            pendingEnable = false;
            return false;
        }
    }

    public final Single<Boolean> enableBluetooth() {
        if (isSupported()) {
            if (isEnabled()) {
                return Single.just(true);
            } else {
                // The flag only means enable() accepted the request, not that the radio is already
                // on, which is why the state is polled below.
                pendingEnable = mAdapter.enable();
                // Checks every 500 ms, retrying up to ten times, whether the adapter is enabled
                return Single.create(
                        new Single.OnSubscribe<Boolean>() {
                            @Override
                            public void call(final SingleSubscriber<? super Boolean> subscriber) {
                                // The Handler is created on the subscribing thread, so that thread
                                // needs a Looper.
                                final Handler handler = new Handler();
                                // The first check runs 500 ms after subscription. The check made
                                // when attempts is 10 emits false, so there are at most eleven
                                // checks over about 5.5 seconds, and the result is false rather
                                // than an error.
                                handler.postDelayed(
                                        new Runnable() {
                                            int attempts = 0;

                                            @Override
                                            public void run() {
                                                if (isEnabled()) {
                                                    subscriber.onSuccess(true);
                                                } else if (attempts == 10) {
                                                    subscriber.onSuccess(false);
                                                } else {
                                                    handler.postDelayed(this, 500);
                                                    attempts++;
                                                }
                                            }
                                        },
                                        500
                                );
                            }
                        }
                ).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        } else {
            // Without an adapter the result is false rather than an error, matching the timeout
            // case above.
            return Single.just(false);
        }
    }

    public final boolean isEnabled() {
        return isSupported() && mAdapter.isEnabled();
    }
}
