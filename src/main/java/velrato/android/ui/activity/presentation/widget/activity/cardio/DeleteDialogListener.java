/*
 * Handles the OK and Cancel buttons of a dialog for the cardio presenter. OK asks the view's heart
 * rate listener, if one is set, to open the become-pro flow and then dismisses the dialog. Cancel
 * only cancels it.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkCancelDialog;

public final class DeleteDialogListener implements OkCancelDialog.OkCancelListener {
    final ActivityCardioPresenter presenter;

    DeleteDialogListener(ActivityCardioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClicked(Dialog dialog) {
        ActivityCardioDataView.HeartRateListener heartRateListener = presenter.view.heartRateListener;
        // With no heart rate listener attached, OK just dismisses the dialog.
        if (heartRateListener != null) {
            heartRateListener.openBecomePro();
        }
        dialog.dismiss();
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }
}
