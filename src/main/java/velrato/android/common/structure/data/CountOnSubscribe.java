package velrato.android.common.structure.data;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * {@link Observable.OnSubscribe} implementation that emits the length of the list.
 */
public final class CountOnSubscribe<Type extends Observable<Number>>  implements Observable.OnSubscribe {
    List<Type> items;

    public CountOnSubscribe(List<Type> items) {
        this.items = items;
    }

    @Override
    public void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        // An empty list emits 0 at once and never calls onCompleted.
        if (items.isEmpty()) {
            subscriber.onNext(0);
        } else {
            FuncN countItems = new FuncN() {
                @Override
                public Object call(Object... objects) {
                    return items.size();
                }
            };

            // Emits the list size, not a sum of the sources' values; subscribing and observing
            // both happen on the io scheduler.
            Observable.a(items, countItems)
                    .b(Schedulers.io())
                    .a(Schedulers.io())
                    .a(subscriber);
        }
    }
}
