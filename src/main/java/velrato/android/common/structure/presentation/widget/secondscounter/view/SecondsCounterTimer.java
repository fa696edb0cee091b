/*
 * Counts down for millisInFuture, checking every 100 ms, and lowers the shown number by one each
 * time a full second has passed. remaining and seconds are references shared with the creator, so
 * their updates are visible outside this timer.
 */
package velrato.android.common.structure.presentation.widget.secondscounter.view;

import android.os.CountDownTimer;

import kotlin.jvm.internal.Ref;

public final class SecondsCounterTimer extends CountDownTimer {
    final SecondsCounter counter;
    final Ref.LongRef remaining;
    final Ref.IntRef seconds;

    public SecondsCounterTimer(SecondsCounter counter, Ref.LongRef remaining, Ref.IntRef seconds, long millisInFuture) {
        super(millisInFuture, 100L);
        this.counter = counter;
        this.remaining = remaining;
        this.seconds = seconds;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // For example, with remaining 5000 and seconds 5, a tick at 3950 is below 4000, so
        // remaining becomes 4000 and 4 is shown.
        if (millisUntilFinished < this.remaining.element - 1000) {
            this.remaining.element -= 1000;
            Ref.IntRef secondsLeft = this.seconds;
            secondsLeft.element--;
            this.counter.showNumber(this.seconds.element);
        }
    }

    @Override
    public void onFinish() {
        SecondsCounter.access$hideHolder(this.counter);
        SecondsCounter.CounterListener listener = SecondsCounter.access$getListener$p(this.counter);
        if (listener != null) {
            listener.onFinished();
        }
    }
}
