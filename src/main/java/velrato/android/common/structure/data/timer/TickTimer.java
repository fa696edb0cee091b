/*
 * Keeps its state in duration, limit and running. setDuration stores a start value in both
 * duration and limit, and start posts tickRunnable on the main-thread handler. Each run subtracts
 * one interval and then reposts or finishes. stop only cancels the pending post, reset also
 * restores duration from limit, and restart runs reset then start. The fields are not synchronized
 * and ticks run on the main looper, so calls belong on the main thread.
 */
package velrato.android.common.structure.data.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts a duration down on the main thread, one {@link TickInterval} at a time. Each tick reports
 * the milliseconds left; when nothing is left the listener is told the timer finished. A timer given
 * no duration, or one that has finished, does not start; one given zero finishes at its first tick.
 */
public final class TickTimer {

    public interface TickListener {
        void onTick(int timeLeft);

        void onFinished();
    }

    /**
     * The milliseconds left; stop keeps it, so start resumes where the timer stood. NONE: no duration
     * given, or finished.
     */
    public long duration = NONE;

    private static final long NONE = -1;
    /**
     * The value reset returns to. It stays NONE until setDuration, so a reset before then leaves a
     * timer that start refuses.
     */
    private long limit = NONE;
    /**
     * Stops start from posting a second tickRunnable while one is still pending.
     */
    private boolean running;
    private final TickInterval interval;
    private final TickListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            duration -= interval.getValue();
            // With SECONDS and 2500: the first run leaves 1500 and ticks, the second leaves 500
            // and ticks, and the third reaches -500 and finishes. The last tick never shows 0, and
            // the whole count takes 3000 ms.
            if (duration <= 0) {
                // start refuses from here until setDuration or reset puts a time back.
                duration = NONE;
                running = false;
                listener.onFinished();
            } else {
                listener.onTick((int) duration);
                handler.postDelayed(this, interval.getValue());
            }
        }
    };

    public TickTimer(TickInterval interval, TickListener listener) {
        this.interval = interval;
        this.listener = listener;
    }

    /**
     * Sets the time to count down from, also the time that reset and restart go back to.
     */
    public final void setDuration(long duration) {
        this.limit = duration;
        this.duration = duration;
    }

    public final void start() {
        if (running || duration == NONE) {
            return;
        }
        running = true;
        // The first tick comes one interval after start, not at once.
        handler.postDelayed(tickRunnable, interval.getValue());
    }

    public final void stop() {
        running = false;
        handler.removeCallbacks(tickRunnable);
    }

    public final void reset() {
        stop();
        // stop runs first, so no pending tick can subtract from the restored value.
        duration = limit;
    }

    public final void restart() {
        reset();
        start();
    }
}
