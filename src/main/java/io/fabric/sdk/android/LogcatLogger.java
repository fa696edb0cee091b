/*
 * Sends log calls to android.util.Log, filtering each one by comparing Android's priority
 * constants with the numeric threshold in logLevel.
 */
package io.fabric.sdk.android;

import android.util.Log;

/**
 * Logger that forwards to android.util.Log at or above a threshold level.
 */
public final class LogcatLogger implements Logger {
    /**
     * Minimum priority that passes isLoggable; only the constructors set it.
     */
    private int logLevel;

    public LogcatLogger() {
        // Threshold of 3, so debug and higher pass.
        this.logLevel = 3;
    }

    public LogcatLogger(byte b) {
        // Threshold of 4; the byte argument only picks this constructor.
        this.logLevel = 4;
    }

    /**
     * The tag is ignored; only the priority decides.
     */
    @Override
    public final boolean isLoggable(String tag, int priority) {
        // A level passes when it is at or above the threshold.
        return this.logLevel <= priority;
    }

    @Override
    public final void w(String tag, String msg, Throwable th) {
        // 5 is Log.WARN, so warnings pass with either threshold.
        if (isLoggable(tag, 5)) {
            Log.w(tag, msg, th);
        }
    }

    @Override
    public final void e(String tag, String msg, Throwable th) {
        // 6 is Log.ERROR, which also passes with either threshold.
        if (isLoggable(tag, 6)) {
            Log.e(tag, msg, th);
        }
    }

    @Override
    public final void w(String tag, String msg) {
        w(tag, msg, null);
    }

    @Override
    public final void e(String tag, String msg) {
        e(tag, msg, null);
    }

    @Override
    public final void log(int priority, String tag, String msg) {
        log(priority, tag, msg, false);
    }

    @Override
    public final void log(int priority, String tag, String msg, boolean force) {
        // A true force flag prints regardless of the threshold.
        if (force || isLoggable(tag, priority)) {
            Log.println(priority, tag, msg);
        }
    }

    @Override
    public final void i(String tag, String msg) {
        // 4 is Log.INFO, which passes with a threshold of 3 or 4; Log.i receives a null throwable.
        if (isLoggable(tag, 4)) {
            Log.i(tag, msg, null);
        }
    }
}
