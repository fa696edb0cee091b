/*
 * Handles the remove button on the check-in barcode screen. It builds a cancelable confirm dialog
 * from the presenter's dialog factory and attaches a RemoveConfirmListener bound to that same
 * presenter. Both of the dialog's texts come from string resources.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view;

import android.view.View;

import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.Presenter;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.RemoveConfirmListener;

/**
 * Asks for confirmation before anything is deleted; the delete runs only when OK is pressed.
 */
final class RemoveClickListener implements View.OnClickListener {
    final CheckInBarcodesActivity activity;

    @Override
    public final void onClick(View view) {
        // Read from the activity on each click, so the presenter must be injected before the first
        // click.
        Presenter presenter = this.activity.presenter;
        DialogFactory dialogFactory = presenter.dialogFactory;
        // The dialog can be cancelled, and cancelling leaves the barcodes unchanged.
        ConfirmDialog createCancelableDialogRes = dialogFactory.createCancelableDialogRes(R.string.remove_item, R.string.remove_item_warning);
        // The listener is set before show, so both OK and cancel reach it.
        createCancelableDialogRes.setListener(new RemoveConfirmListener(presenter));
        createCancelableDialogRes.show();
    }

    RemoveClickListener(CheckInBarcodesActivity checkInBarcodesActivity) {
        this.activity = checkInBarcodesActivity;
    }
}
