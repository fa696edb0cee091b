/*
 * Callback run after location access succeeds: it turns Wi-Fi on through WifiConnector.enableWifi,
 * passing an EnableLocationInvoker so network configuration follows once Wi-Fi reports enabled.
 */
package velrato.android.virtuagym.structure.wifi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EnableLocationStep extends Lambda implements Function0 {
    final WifiConnector connector;

    @Override
    public final Object invoke() {
        WifiConnector.enableWifi(this.connector, (Function0)(new EnableLocationInvoker(this)));
        return Unit.INSTANCE;
    }

    EnableLocationStep(WifiConnector connector) {
        super(0);
        this.connector = connector;
    }

}
