/*
 * A map step with a side effect: the emitted value is cast to List, stored on the interactor and
 * returned as R without a copy, so the stream and getBarcode lookups share one list object.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter;

import java.util.List;

import rx.functions.Func1;

/** Keeps the loaded barcodes in the interactor and passes them on unchanged. */
final class StoreBarcodesFunc<T, R> implements Func1<T, R> {
    /**
     * Func1 has no state of its own, so it keeps the interactor whose list it replaces.
     */
    final GetInteractor interactor;

    @Override
    public final R call(T t) {
        // A value that is not a List throws ClassCastException here.
        List it = (List) t;
        GetInteractor getInteractor = this.interactor;
        // Replaces the list outright on every load, so a deleted barcode vanishes from later
        // position lookups.
        getInteractor.barcodes = it;
        return (R) it;
    }

    StoreBarcodesFunc(GetInteractor getInteractor) {
        this.interactor = getInteractor;
    }
}
