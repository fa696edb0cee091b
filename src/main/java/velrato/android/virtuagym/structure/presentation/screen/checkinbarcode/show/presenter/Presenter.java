/*
 * Loads every stored check-in barcode and hands the list to the view, or opens the add-barcode
 * screen when the list is empty. The subscription is kept in a shared composite so the activity
 * can drop it when it pauses.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter;

import java.util.List;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.db.checkin.CheckInBarcodeLoader;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.delete.DeleteDependencies;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.BarcodeListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.Single;
import rx.schedulers.Schedulers;

public final class Presenter {
    public GetInteractor getInteractor;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public BarcodeListView view;
    public DeleteDependencies deleteDependencies;
    public Navigator navigator;
    public DialogFactory dialogFactory;

    /**
     * The view field must be set before this is called, since a non-empty result is passed
     * straight to it.
     */
    public final void loadBarcodes() {
        Action1 onSuccess = new Action1() {
            @Override
            public final void call(Object o) {
                List barcodes = (List) o;
                if (barcodes.isEmpty()) {
                    // Without any barcode there is nothing to show, so go to adding one
                    Presenter.this.navigator.openCheckInBarcode();
                    return;
                }
                Presenter.this.view.showBarcodes(barcodes);
            }
        };
        CompositeSubscription subscriptions = this.subscriptions;
        GetInteractor getInteractor = this.getInteractor;
        CheckInBarcodeLoader repository = getInteractor.repository;
        // Loading runs on an io thread and the result is observed on the main thread, because the
        // callback updates the view and starts navigation; the result first passes through
        // StoreBarcodesFunc, which receives the interactor.
        Single barcodes = repository.loadAll().map(new StoreBarcodesFunc(getInteractor)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Errors go to ErrorLogger and leave the view as it was.
        subscriptions.add(barcodes.subscribe(onSuccess, (Action1) new ErrorLogger()));
    }
}
