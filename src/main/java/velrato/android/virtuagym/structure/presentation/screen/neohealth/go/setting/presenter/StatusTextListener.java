/*
 * Handles the OK and Cancel buttons of the dialog created by createMaxHeartRateListener.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkCancelDialog;

final class StatusTextListener implements OkCancelDialog.OkCancelListener {
    final SettingsPresenter presenter;

    public StatusTextListener(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClicked(Dialog dialog) {
        // OK saves nothing itself. It only refreshes the max heart rate shown, from the profile,
        // and then closes the dialog.
        presenter.updateStatusText();
        dialog.dismiss();
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }
}
