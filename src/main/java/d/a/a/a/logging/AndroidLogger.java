/*
 * Writes info messages to Android's log with Log.i and returns its result.
 */
package d.a.a.a.logging;

import android.util.Log;

public final class AndroidLogger implements Logger {
    @Override
    public final int info(String tag, String message) {
        return Log.i(tag, message);
    }
}
