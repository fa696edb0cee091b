/*
 * Keeps a running total in elapsed. Posting tickRunnable to handler starts the count; each run
 * adds one interval, reports it and posts itself again after the same delay. stop removes the
 * pending post, and nothing here resets elapsed.
 */
package velrato.android.common.structure.data.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts time up on the main thread, one {@link TickInterval} at a time; each tick reports the
 * milliseconds elapsed so far. stop keeps the elapsed time, so posting tickRunnable again resumes.
 */
public final class StopwatchTimer {

    public interface TickListener {
        void onTick(int elapsed);
    }

    public long elapsed;

    public final TickInterval interval;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final TickListener listener;

    /**
     * Each post starts its own chain of reposts. Two posts between stops make two chains, and the
     * total grows twice per interval.
     */
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            elapsed += interval.getValue();
            // The report comes after the addition, so with SECONDS the first tick reports 1000,
            // not 0.
            listener.onTick((int) elapsed);
            handler.postDelayed(this, interval.getValue());
        }
    };

    public StopwatchTimer(TickInterval interval, TickListener listener) {
        this.interval = interval;
        this.listener = listener;
    }

    public final void stop() {
        handler.removeCallbacks(tickRunnable);
    }
}
