/*
 * Connects to the club Wi-Fi using the SSID and WPA key from string resources, then checks the
 * captive portal over the new network. Connection callbacks map to Listener methods, and each is
 * skipped when listener is null. On connection, CaptivePortalChecker reports to a
 * WifiLoginCallback, which signals success or failure, or on a session refresh disconnects through
 * wifiManager and calls connect again two seconds later. Because of that path, wifiManager must be
 * set before connect.
 */
package velrato.android.virtuagym.structure.domain.wifi.login;

import android.net.Network;
import android.net.wifi.WifiManager;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.wifi.CaptivePortalChecker;

/**
 * Help to connect to the gym wifi point
 */
public final class WifiConnector {

    public WifiManager wifiManager;

    public ResourceProvider resourceRetriever;

    public Listener listener;

    /**
     * Does the actual connecting; it shares this class's simple name, so it is referred to by its
     * full name.
     */
    public velrato.android.virtuagym.structure.wifi.WifiConnector wifiConnectInteractor;

    public final void connect() {
        final String ssid = resourceRetriever.getString(R.string.picopoint_ssid);
        final String key = resourceRetriever.getString(R.string.picopoint_wpa_key);

        wifiConnectInteractor.connect(ssid, key, true, new velrato.android.virtuagym.structure.wifi.WifiConnector.WifiStateListener() {
            @Override
            public void onUnsupported() {
                if (listener != null) {
                    listener.onRetry();
                }
            }

            @Override
            public void onConfiguring() {
                if (listener != null) {
                    listener.onWifiLost();
                }
            }

            @Override
            public void onConnected(Network network) {
                // A new checker is created for each connection and receives the connected Network;
                // WifiLoginCallback holds this connector so it can reach wifiManager and listener.
                final CaptivePortalChecker portalChecker = new CaptivePortalChecker(network, new WifiLoginCallback(WifiConnector.this));
                portalChecker.execute("http://www.northgym.example", "X-Basic-Fit-App", "example", "NorthgymAPP/1.0");
            }

            @Override
            public void onCancelled() {
                if (listener != null) {
                    listener.onWifiConnecting();
                }
            }

            @Override
            public void onTimeout() {
                // A timeout is logged twice, once as a plain log and once as an error, and then
                // reported as a failure.
                Logger.log("Wifi : connecting failed timeout");
                Logger.logError("Connecting to Northgym wifi failed");
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    public interface Listener {
        void onWifiConnecting();

        void onWifiLost();

        void onRetry();

        void onSuccess();

        void onFailure();
    }
}
