/*
 * A Single source that zips a list of number singles and reports how many there were once all have
 * succeeded.
 */
package velrato.android.common.structure.data;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.FuncN;

/**
 * Runs the given singles together and emits how many of them finished; the first error ends the
 * whole run. No singles give 0 at once.
 */
public final class ZipSinglesAction implements Single.OnSubscribe<Number> {
    private final List<? extends Single<Number>> singles;

    public ZipSinglesAction(List<? extends Single<Number>> singles) {
        this.singles = singles;
    }

    @Override
    public void call(SingleSubscriber<? super Number> subscriber) {
        // Answers an empty list at once with 0 instead of handing it to zip.
        if (singles.isEmpty()) {
            subscriber.onSuccess(0);
            return;
        }
        // The subscriber goes straight to the zipped single, so any error reaches it unchanged.
        Single.zip(singles, new FuncN<Number>() {
            @Override
            public Number call(Object... results) {
                // The values are ignored; three singles give 3.
                return results.length;
            }
        }).subscribe(subscriber);
    }
}
