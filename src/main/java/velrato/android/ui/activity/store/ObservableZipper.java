/*
 * Combines a list of single-result Exercise sources into one Single that emits their non-null
 * results as a list, in the same order as the sources. Subscribing zips all sources on the io
 * scheduler and hands the subscriber either the combined list or an error.
 */
package velrato.android.ui.activity.store;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.model.activity.Exercise;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/**
 * Zips the given observables into one list holding their non-null results.
 */
public final class ObservableZipper implements Single.OnSubscribe {

    private List<Single<Exercise>> observables;

    public ObservableZipper(List<Single<Exercise>> observables) {
        this.observables = observables;
    }

    @Override
    public final void call(Object o) {
        SingleSubscriber<? super List<Exercise>> t = (SingleSubscriber<? super List<Exercise>>) o;
        // An empty list is answered here with an empty result instead of being passed to
        // Single.zip.
        if (observables.isEmpty()) {
            // Nothing to zip, hand out an empty result
            t.onSuccess(new ArrayList<Exercise>());
            return;
        }
        Single.zip(observables, new rx.functions.FuncN<List<Exercise>>() {
            @Override
            public final List<Exercise> call(Object... objArr) {
                List<Exercise> results = new ArrayList<>();
                for (Object objectResult : objArr) {
                    // Null results are dropped, so the list can be shorter than the number of
                    // sources.
                    if (objectResult != null) {
                        Exercise result = (Exercise) objectResult;
                        results.add(result);
                    }
                }
                return results;
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(t);
    }
}
