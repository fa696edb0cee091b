/*
 * Holds what the barcode create screen shares. The activity sets view in onCreate and clears
 * subscriptions in onPause. The click listener and CloseOnSuccessAction read interactor, navigator
 * and subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.interactor.CheckInBarcodeCreateInteractor;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view.CheckInBarcodeCreateView;

import rx.subscriptions.CompositeSubscription;

public final class CheckInBarcodeCreatePresenter {
    public CheckInBarcodeCreateInteractor interactor;
    public Navigator navigator;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public CheckInBarcodeCreateView view;
}
