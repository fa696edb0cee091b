// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics is not served). Crash reporting is
// an outside service: the user and custom keys are kept in memory, and messages and exception
// reports (with those keys) go to the local log through Fabric's logger once Fabric is started.
package com.crashlytics.android;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static final Map<String, String> keys = new TreeMap<>();

    @Override
    protected void onStart(Context context) {
        Fabric.getLogger().i(TAG, "started; reports stay in the local log");
    }

    public static void log(String message) {
        if (Fabric.isInitialized()) {
            Fabric.getLogger().i(TAG, message);
        }
    }

    public static void logException(Throwable throwable) {
        if (Fabric.isInitialized()) {
            synchronized (keys) {
                Fabric.getLogger().e(TAG, "non-fatal report, keys " + keys, throwable);
            }
        }
    }

    private static void setKey(String key, String value) {
        synchronized (keys) {
            // Any number of keys and any value length are kept, unlike the library, which keeps at
            // most 64 keys and cuts values to 1 kB.
            keys.put(key, value);
        }
    }

    public static void setUserIdentifier(String identifier) {
        setKey("user id", identifier);
    }

    public static void setUserEmail(String email) {
        setKey("user email", email);
    }

    public static void setUserName(String name) {
        setKey("user name", name);
    }

    public static void setString(String key, String value) {
        setKey(key, value);
    }

    public static void setLong(String key, long value) {
        setKey(key, String.valueOf(value));
    }

    public static void setBool(String key, boolean value) {
        setKey(key, String.valueOf(value));
    }
}
