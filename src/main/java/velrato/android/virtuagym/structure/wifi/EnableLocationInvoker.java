/*
 * Callback run once Wi-Fi is on: it hands the connector from the enclosing EnableLocationStep to
 * WifiConnector.updateNetworkConfig, which saves the network and starts connecting.
 */
package velrato.android.virtuagym.structure.wifi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EnableLocationInvoker extends Lambda implements Function0 {
    final EnableLocationStep step;

    @Override
    public final Object invoke() {
        WifiConnector.updateNetworkConfig(this.step.connector);
        return Unit.INSTANCE;
    }

    EnableLocationInvoker(EnableLocationStep step) {
        super(0);
        this.step = step;
    }

}
