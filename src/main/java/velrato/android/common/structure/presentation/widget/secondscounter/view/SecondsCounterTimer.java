package velrato.android.common.structure.presentation.widget.secondscounter.view;

import android.os.CountDownTimer;

import kotlin.d.b.l;

public final class SecondsCounterTimer extends CountDownTimer {
    final SecondsCounter counter;
    final l.b_2 remaining;
    final l.a_2 seconds;

    public SecondsCounterTimer(SecondsCounter counter, l.b_2 remaining, l.a_2 seconds, long millisInFuture) {
        // Ticks every 100 ms, so a step is shown within about 100 ms of each second boundary.
        super(millisInFuture, 100L);
        this.counter = counter;
        this.remaining = remaining;
        this.seconds = seconds;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A step happens once the time left drops more than one second below remaining. Each step
        // lowers remaining by 1000 and seconds by one, then shows the new count.
        if (millisUntilFinished < this.remaining.a - 1000) {
            this.remaining.a -= 1000;
            l.a_2 secondsLeft = this.seconds;
            secondsLeft.a--;
            this.counter.showNumber(this.seconds.a);
        }
    }

    @Override
    public void onFinish() {
        // Running out hides the holder and reports onFinished, not onHidden.
        SecondsCounter.access$hideHolder(this.counter);
        SecondsCounter.CounterListener listener = SecondsCounter.access$getListener$p(this.counter);
        if (listener != null) {
            listener.onFinished();
        }
    }
}
