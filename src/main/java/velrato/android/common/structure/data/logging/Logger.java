/*
 * Maps many aliases onto four logcat levels. debug, log(String) and logDebug go to Log.d. info,
 * logInfo, logMessage, logTagged and logToCrashlytics go to Log.i. warn and logWarning go to
 * Log.w. Every error form goes to Log.e, and every Throwable form goes through log(Throwable) to
 * include its stack trace.
 */
package velrato.android.common.structure.data.logging;

import android.util.Log;

/**
 * The app's log: every message goes to logcat under one tag, throwables with their stack trace.
 */
public final class Logger {
    /**
     * All output shares this tag, so filtering logcat by it shows only the app's lines.
     */
    public static final String TAG = "Velrato";

    private Logger() {
    }

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null", so Log always receives a
        // message.
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(Throwable throwable) {
        // A throwable without a message logs "null" as its text and still gets its stack trace; a
        // null throwable throws NullPointerException.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logDebug(String message) {
        debug(message);
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logInfo(String message) {
        info(message);
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void logWarning(String message) {
        warn(message);
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(Throwable throwable) {
        log(throwable);
    }

    public static void e(String message) {
        error(message);
    }

    public static void logError(String message) {
        error(message);
    }

    public static void logError(Throwable throwable) {
        log(throwable);
    }

    public static void logErrorMessage(String message) {
        error(message);
    }

    public static void logException(Throwable throwable) {
        log(throwable);
    }

    public static void capture(Throwable throwable) {
        log(throwable);
    }

    public static void logMessage(String message) {
        info(message);
    }

    public static void logTagged(String message) {
        info(message);
    }

    public static void logToCrashlytics(String message) {
        info(message);
    }

    /**
     * Logs only the length of a value that may hold secrets, never the value itself.
     */
    public static void logSanitized(String value) {
        // Example: "abc" logs "value of length 3", and null logs length 0.
        debug("value of length " + (value == null ? 0 : value.length()));
    }
}
