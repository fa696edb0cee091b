// Stand-in for Fabric (io.fabric.sdk.android:fabric is not served). Crash reporting is an outside
// service: Fabric only starts its kits and logs locally through the project's logger (LogcatLogger).
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static final Logger LOGGER = new LogcatLogger();
    private static Fabric singleton;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            for (Kit kit : kits) {
                // Kits start synchronously on the calling thread here, while Fabric initializes
                // them in the background.
                kit.onStart(context);
            }
        }
        return singleton;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
