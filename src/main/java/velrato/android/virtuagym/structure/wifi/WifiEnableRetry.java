/*
 * Polls whether Wi-Fi has come on and, once it has, runs the stored onEnabled step. Each miss
 * reposts the connector's current retry task 100 ms later on the connector's handler, counting
 * through the shared IntRef; after 30 reposts, about 3 s, it logs failure and stops without
 * calling onEnabled, so the connection chain goes no further.
 */
package velrato.android.virtuagym.structure.wifi;

import android.net.wifi.WifiManager;

import velrato.android.common.structure.data.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class WifiEnableRetry implements Runnable {

    final WifiConnector val$connector;
    final Function0 val$onEnabled;
    final Ref.IntRef val$retries;

    @Override
    public final void run() {
        WifiManager manager = this.val$connector.wifiManager;
        if (this.val$connector.wifiManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
        }

        if (manager.isWifiEnabled()) {
            Logger.log("Wifi : enabling wifi successful");
            this.val$onEnabled.invoke();
        } else {
            Logger.log("Wifi : enabling wifi schedule retry");
            if (this.val$retries.element < 30) {
                // Reposts getRetryTask rather than this, which is the same object unless
                // enableWifi has since replaced it.
                WifiConnector.getHandler(this.val$connector).postDelayed(WifiConnector.getRetryTask(this.val$connector), 100L);
                this.val$retries.element++;
            } else {
                Logger.log("Wifi : enabling wifi failed");
            }
        }

    }

    WifiEnableRetry(WifiConnector connector, Function0 onEnabled, Ref.IntRef retries) {
        this.val$connector = connector;
        this.val$onEnabled = onEnabled;
        this.val$retries = retries;
    }



}
