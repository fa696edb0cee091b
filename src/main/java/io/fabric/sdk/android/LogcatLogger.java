package io.fabric.sdk.android;

import android.util.Log;

/**
 * Logger that forwards to android.util.Log at or above a threshold level.
 */
public final class LogcatLogger implements Logger {
    private int logLevel;

    public LogcatLogger() {
        // Threshold of 3, so debug and higher pass.
        this.logLevel = 3;
    }

    public LogcatLogger(byte b) {
        // Threshold of 4; the byte argument only picks this constructor.
        this.logLevel = 4;
    }

    @Override
    public final boolean isLoggable(String str, int i) {
        // A level passes when it is at or above the threshold.
        return this.logLevel <= i;
    }

    @Override
    public final void w(String str, String str2, Throwable th) {
        if (isLoggable(str, 5)) {
            Log.w(str, str2, th);
        }
    }

    @Override
    public final void e(String str, String str2, Throwable th) {
        if (isLoggable(str, 6)) {
            Log.e(str, str2, th);
        }
    }

    @Override
    public final void w(String str, String str2) {
        w(str, str2, null);
    }

    @Override
    public final void e(String str, String str2) {
        e(str, str2, null);
    }

    @Override
    public final void log(int i, String str, String str2) {
        log(i, str, str2, false);
    }

    @Override
    public final void log(int i, String str, String str2, boolean z) {
        // A true z forces output regardless of the threshold.
        if (z || isLoggable(str, i)) {
            Log.println(i, str, str2);
        }
    }

    @Override
    public final void i(String str, String str2) {
        if (isLoggable(str, 4)) {
            Log.i(str, str2, null);
        }
    }
}
