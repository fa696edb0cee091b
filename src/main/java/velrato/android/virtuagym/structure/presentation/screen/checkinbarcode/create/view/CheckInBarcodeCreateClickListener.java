/*
 * Handles the create button. It reads the id and name from the view, validates them into a
 * UserSummary and writes it on the io scheduler. Back on the main thread, CloseOnSuccessAction
 * closes the screen with RESULT_OK. A validation failure instead shows its message as an error on
 * the id field.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view;

import android.view.View;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.db.checkin.CheckInBarcodeWriter;
import velrato.android.common.structure.domain.model.usersummary.UserSummary;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.interactor.CheckInBarcodeCreateInteractor;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter.CloseOnSuccessAction;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class CheckInBarcodeCreateClickListener implements View.OnClickListener {
    final CheckInCheckInBarcodeCreateActivity activity;

    CheckInBarcodeCreateClickListener(CheckInCheckInBarcodeCreateActivity checkInCheckInBarcodeCreateActivity) {
        this.activity = checkInCheckInBarcodeCreateActivity;
    }

    @Override
    public final void onClick(View view) {
        CheckInBarcodeCreatePresenter checkInBarcodeCreatePresenter = this.activity.presenter;
        try {
            String barcodeId = checkInBarcodeCreatePresenter.view.getBarcodeId();
            String barcodeName = checkInBarcodeCreatePresenter.view.getBarcodeName();
            CheckInBarcodeCreateInteractor checkInBarcodeCreateInteractor = checkInBarcodeCreatePresenter.interactor;
            UserSummary createBarcode = checkInBarcodeCreateInteractor.createBarcode(barcodeId, barcodeName);
            // Write errors go to ErrorLogger, not to the id field, and leave the screen open.
            Subscription subscription = CheckInBarcodeWriter.insert(createBarcode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CloseOnSuccessAction(checkInBarcodeCreatePresenter), new ErrorLogger());
            // Tracked so that onPause can unsubscribe; a write that finishes after the pause does
            // not close the screen.
            checkInBarcodeCreatePresenter.subscriptions.add(subscription);
        } catch (Exception e) {
            // Catches any exception from the try block, including an invalid id, and the message
            // shown may be null.
            checkInBarcodeCreatePresenter.view.showIdError(e.getMessage());
        }
    }
}
