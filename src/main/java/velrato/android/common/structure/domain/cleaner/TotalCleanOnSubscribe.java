/*
 * Runs every cleanup observable in a list together and reports to one Single subscriber how many
 * were run. SizeFunction reads the same list to turn the zipped results into items.size(). Work is
 * subscribed on the io scheduler and results are delivered on the Android main thread through a
 * TimedSubscriber.
 */
package velrato.android.common.structure.domain.cleaner;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import java.util.List;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.internal.util.ScalarSynchronousObservable;
import rx.schedulers.Schedulers;

public final class TotalCleanOnSubscribe implements Single.OnSubscribe {

    List<LongObservable> items;

    public TotalCleanOnSubscribe(List<LongObservable> items) {
        this.items = items;
    }

    @Override
    public void call(Object o) {
        final SingleSubscriber subscriber = (SingleSubscriber) o;
        // Default for an empty list, so the subscriber still receives 0 instead of zipping no
        // sources.
        Observable<Integer> sizeObservable = ScalarSynchronousObservable.create(Integer.valueOf(0));

        if (!items.isEmpty()) {
            // Zip waits for one value from each LongObservable; with three actions it emits 3 once
            // all three have produced their Long.
            sizeObservable = Observable.zip(items, new SizeFunction(this));
        }

        TimedSubscriber timedSubscriber = new TimedSubscriber<>(subscriber, "total clean");

        sizeObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timedSubscriber, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        new ErrorLogger().call(throwable);
                        // Errors from any cleanup are logged first and then forwarded unchanged to
                        // the original subscriber.
                        subscriber.onError(throwable);
                    }
                });
    }
}
