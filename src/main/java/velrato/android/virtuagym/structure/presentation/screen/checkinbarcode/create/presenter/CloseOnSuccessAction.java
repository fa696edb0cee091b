package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter;

import android.app.Activity;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import rx.functions.Action1;

/**
 * Runs on the main thread after the barcode is written, ignores the written value and closes the
 * screen with RESULT_OK.
 */
public final class CloseOnSuccessAction<T> implements Action1<Integer> {
    final CheckInBarcodeCreatePresenter presenter;

    public CloseOnSuccessAction(CheckInBarcodeCreatePresenter checkInBarcodeCreatePresenter) {
        this.presenter = checkInBarcodeCreatePresenter;
    }

    @Override
    public final void call(Integer num) {
        Navigator navigator = this.presenter.navigator;
        Activity activity = navigator.activity;
        // The result is set before finish so the calling screen receives it.
        activity.setResult(Activity.RESULT_OK);
        navigator.finish();
    }
}
