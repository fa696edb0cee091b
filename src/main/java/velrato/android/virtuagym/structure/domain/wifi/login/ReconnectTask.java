/*
 * Runnable that calls connect on the held WifiConnector again; WifiLoginCallback posts it to a
 * Handler to retry the Wi-Fi login after a delay.
 */
package velrato.android.virtuagym.structure.domain.wifi.login;

/**
 * Runnable for device reconnection.
 */
final class ReconnectTask implements Runnable {
    final WifiConnector wifiConnector;

    ReconnectTask(final WifiConnector wifiConnector) {
        this.wifiConnector = wifiConnector;
    }

    @Override
    public final void run() {
        this.wifiConnector.connect();
    }
}
