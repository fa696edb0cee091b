package velrato.android.ui.activity.store;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.model.activity.Exercise;

import rx.j;
import rx.k;
import rx.schedulers.Schedulers;

/**
 * Zips the given observables into one list holding their non-null results.
 */
public final class ObservableZipper implements j.a_2 {

    private List<j<Exercise>> observables;

    public ObservableZipper(List<j<Exercise>> observables) {
        this.observables = observables;
    }

    /**
     * The subscriber gets exactly one list. Null results are dropped, so the list can be shorter
     * than the number of observables.
     */
    @Override
    public final void call(Object o) {
        k<? super List<Exercise>> t = (k<? super List<Exercise>>) o;
        // Zipping an empty list would emit nothing, so an empty result is handed out directly
        // instead.
        if (observables.isEmpty()) {
            // Nothing to zip, hand out an empty result
            t.a(new ArrayList<Exercise>());
            return;
        }
        j.a(observables, new rx.b.k() {
            @Override
            public final List<Exercise> a(Object[] objArr) {
                List<Exercise> results = new ArrayList<>();
                for (Object objectResult : objArr) {
                    if (objectResult != null) {
                        Exercise result = (Exercise) objectResult;
                        results.add(result);
                    }
                }
                return results;
            }
        }).b(Schedulers.io()).a(Schedulers.io()).a(t);
    }
}
