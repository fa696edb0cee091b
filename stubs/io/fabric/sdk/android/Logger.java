// Stand-in for Fabric's Logger interface (io.fabric.sdk.android:fabric is not served); the project's
// io/fabric/sdk/android/LogcatLogger.java implements it and Fabric logs through it.
package io.fabric.sdk.android;

/**
 * Unlike Fabric's Logger, this one has no d, v or log-level methods.
 */
public interface Logger {
    boolean isLoggable(String tag, int level);

    void w(String tag, String text, Throwable throwable);

    void e(String tag, String text, Throwable throwable);

    void w(String tag, String text);

    void e(String tag, String text);

    void i(String tag, String text);

    void log(int priority, String tag, String msg);

    void log(int priority, String tag, String msg, boolean forceLog);
}
