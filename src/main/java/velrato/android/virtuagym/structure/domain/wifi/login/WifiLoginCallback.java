/*
 * Turns the captive portal check result into one of three outcomes: a session refresh disconnects
 * and schedules a reconnect, a null exception reports success, and any other result reports
 * failure through the connector's listener.
 */
package velrato.android.virtuagym.structure.domain.wifi.login;

import android.os.Handler;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.structure.wifi.PortalCheckListener;

/**
 * Handles the captive portal login result after the wifi connected
 */
final class WifiLoginCallback implements PortalCheckListener {
    final WifiConnector wifiConnector;

    WifiLoginCallback(final WifiConnector wifiConnector) {
        this.wifiConnector = wifiConnector;
    }

    @Override
    public final void onResult(boolean sessionRefresh, Exception exception) {
        WifiConnector connector = this.wifiConnector;
        boolean successful = (exception == null);

        // The session refresh is checked first, so it takes priority even when exception is null;
        // in that case no listener method is called until the reconnect finishes.
        if (sessionRefresh) {
            Logger.log("Wifi : login to wifi : session refresh : relog");
            connector.wifiManager.disconnect();
            // new Handler() binds to the calling thread's Looper, so onResult must run on a thread
            // that has one. ReconnectTask calls connect 2000 ms after the disconnect.
            new Handler().postDelayed(new ReconnectTask(connector), 2000);
        } else if (successful) {
            Logger.log("Wifi : login to wifi : successful");
            if (connector.listener != null) {
                connector.listener.onSuccess();
            }
        } else {
            Logger.log("Wifi : login to wifi : failed" + (exception == null ? null : exception.getMessage()));
            if (connector.listener != null) {
                connector.listener.onFailure();
            }
        }
    }
}
