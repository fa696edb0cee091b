/*
 * Handles the OK and Cancel buttons of the height picker. OK stores the picked height in the
 * profile, refreshes the height label through updateClubName, reruns the readiness check and
 * closes the dialog.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import android.app.Dialog;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.ui.height.HeightPickerDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;

final class HeightListener implements OkCancelDialog.OkCancelListener {
    final SettingsPresenter presenter;

    public HeightListener(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClicked(Dialog dialog) {
        HeightPickerDialog heightPickerDialog = (HeightPickerDialog) dialog;
        ProfileHelper.setHeight(heightPickerDialog.getHeight());
        // updateClubName is the presenter method that sets the view's height text.
        presenter.updateClubName();
        presenter.refreshIfReady();
        dialog.dismiss();
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }
}
