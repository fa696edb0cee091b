/*
 * Deletes the barcode on the pager's current page when OK is pressed in the confirm dialog, then
 * reloads the barcode list through the presenter. It reads the presenter's subscriptions,
 * getInteractor, view and deleteDependencies directly, so all of them must be set before the
 * dialog is shown. The delete subscription joins the presenter's subscriptions, so clearing them
 * drops a pending result.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter;

import android.app.Dialog;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.model.usersummary.UserSummary;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.delete.DeleteDependencies;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.BarcodeListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Runs the delete after the user confirms it in the dialog.
 */
public final class RemoveConfirmListener implements OkCancelDialog.OkCancelListener {
    /**
     * Only read inside the callbacks; the listener keeps no state of its own.
     */
    final Presenter presenter;

    @Override
    public final void onOkClicked(final Dialog dialog) {
        CompositeSubscription subscriptions = this.presenter.subscriptions;
        GetInteractor getInteractor = this.presenter.getInteractor;
        BarcodeListView view = this.presenter.view;
        // The barcode is chosen from the pager's current page, so the interactor list and the
        // pages must come from the same load. An index outside the list gives null here.
        UserSummary barcode = getInteractor.getBarcode(view.getCurrentPosition());
        DeleteDependencies deleteDependencies = this.presenter.deleteDependencies;
        // The delete runs on the io scheduler and its result comes back on the main thread, where
        // the dialog and pages can be updated.
        Single<Integer> deletion = deleteDependencies.dataMapper.delete(barcode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The Integer the delete emits is not inspected; any success dismisses the dialog and
        // reloads.
        subscriptions.add(deletion.subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                // The dialog stays open until the delete succeeds; on error it is only logged and
                // the dialog stays up.
                dialog.dismiss();
                // Reloading after a delete either rebuilds the pages or, if the last barcode is
                // gone, opens the add screen.
                RemoveConfirmListener.this.presenter.loadBarcodes();
            }
        }, (Action1) new ErrorLogger()));
    }

    public RemoveConfirmListener(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        // Cancel only closes the dialog; nothing is deleted and no reload runs.
        dialog.cancel();
    }
}
