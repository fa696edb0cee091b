package velrato.android.common.structure.domain.sync;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.logging.Logger;

import java.util.Locale;

import rx.SingleSubscriber;

/**
 * Subscriber making sure that logging happens for time measurements.
 */
public class TimedSubscriber<ActionType> implements rx.functions.Action0, rx.functions.Action1<ActionType> {

    /**
     * Set at construction, so the logged duration counts from when this object was made, not from
     * subscription.
     */
    private long startTime;
    private String name;

    private SingleSubscriber<? super Long> subscriber;

    /**
     * Subscriber making sure that logging happens for time measurements.
     *
     * @param subscriber  The (optional) subscriber.
     * @param description Description for logging of the time this task took.
     */
    public TimedSubscriber(@Nullable SingleSubscriber<? super Long> subscriber,
                           String description) {
        this.subscriber = subscriber;
        name = description;
        startTime = System.currentTimeMillis();
    }

    /**
     * Subscriber making sure that logging happens for time measurements.
     *
     * @param description Description for logging of the time this task took.
     */
    public TimedSubscriber(String description) {
        // No subscriber here, so call() only logs.
        name = description;
        startTime = System.currentTimeMillis();
    }

    /**
     * Logs "name : Nms" in English format, then passes the elapsed milliseconds to the subscriber
     * when one is set.
     */
    @Override
    public void call() {
        long total = System.currentTimeMillis() - startTime;
        Logger.log(
                String.format(Locale.ENGLISH, "%s : %dms", name, total));

        SingleSubscriber<? super Long> subscriber = this.subscriber;
        if (subscriber != null) {
            subscriber.onSuccess(total);
        }
    }

    @Override
    public void call(ActionType o) {
        call();
    }
}
