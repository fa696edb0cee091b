/*
 * Receives the Boolean outcome of the location request and runs the stored next step only when it
 * is true; a false result is just logged, so the connection attempt stops there.
 */
package velrato.android.virtuagym.structure.wifi;

import velrato.android.common.structure.data.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LocationResultHandler extends Lambda implements Function1 {
    final Function0 enableLocation;

    @Override
    public final Object invoke(Object result) {
        // A null result would fail unboxing with a NullPointerException.
        if ((Boolean)result) {
            Logger.log("Wifi : enabling location successful");
            this.enableLocation.invoke();
        } else {
            Logger.log("Wifi : enabling location failed");
        }

        return Unit.INSTANCE;
    }

    LocationResultHandler(Function0 enableLocation) {
        super(1);
        this.enableLocation = enableLocation;
    }

}
