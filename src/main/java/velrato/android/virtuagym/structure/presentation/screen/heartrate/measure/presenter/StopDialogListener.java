/*
 * Handles the stop confirmation dialog: OK calls presenter.disconnect(), which stops measuring,
 * closes the band link and cancels the notification, then dismisses; cancel only dismisses.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkCancelDialog;

public final class StopDialogListener implements OkCancelDialog.OkCancelListener {
    final MeasurePresenter presenter;

    public StopDialogListener(MeasurePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClicked(Dialog dialog) {
        presenter.disconnect();
        dialog.dismiss();
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        dialog.dismiss();
    }
}
