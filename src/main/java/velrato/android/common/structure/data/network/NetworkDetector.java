/*
 * Answers whether a network connection is active, using the injected connectivity manager or
 * looking one up through the injected context.
 */
package velrato.android.common.structure.data.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection. The injector hands it either the
 * connectivity manager or a context to get it from.
 */
public class NetworkDetector {
    public ConnectivityManager connectivityManager;
    public Context context;

    public boolean isConnected() {
        // An injected manager wins, and the context is read only when none was set. At least one
        // of the two must be set, or this throws.
        ConnectivityManager manager = connectivityManager != null ? connectivityManager
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and a missing active network both count as not connected.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
