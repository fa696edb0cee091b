/*
 * Emits the number of singles in a list through a single subscriber, once every one of them has
 * succeeded. The subscriber is typed loosely and cast, and the list is counted and zipped each
 * time call runs.
 */
package velrato.android.common.structure.data;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * {@link Single.OnSubscribe} implementation that emits the length of the list.
 */
public final class CountOnSubscribe<Type extends Single<?>>  implements Single.OnSubscribe {
    List<Type> items;

    public CountOnSubscribe(List<Type> items) {
        this.items = items;
    }

    @Override
    public void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        // An empty list emits 0 at once.
        if (items.isEmpty()) {
            subscriber.onSuccess(0);
        } else {
            // The zip function ignores the values and returns the list size, so three singles that
            // all succeed give 3.
            FuncN countItems = new FuncN() {
                @Override
                public Object call(Object... objects) {
                    return items.size();
                }
            };

            // If any single fails, zip passes that error to the subscriber and no count is
            // emitted; the subscriber is called on an io thread, not the main thread.
            Single.zip(items, countItems)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(subscriber);
        }
    }
}
