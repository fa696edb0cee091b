/*
 * Handles the OK and Cancel buttons of the birthday picker. OK saves the picked date to the
 * profile, refreshes the birthday text, reruns the presenter's readiness check and closes the
 * dialog.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import android.app.Dialog;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.ui.picker2.DatePickerDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;

final class BirthdayListener implements OkCancelDialog.OkCancelListener {
    final SettingsPresenter presenter;

    public BirthdayListener(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClicked(Dialog dialog) {
        // Assumes the dialog that calls back is a DatePickerDialog. Any other dialog type throws
        // ClassCastException here.
        DatePickerDialog datePickerDialog = (DatePickerDialog) dialog;
        ProfileHelper.setBirthday(datePickerDialog.getSelectedDate());
        presenter.updateBirthday();
        // Runs after the birthday is saved, so the age check inside refreshIfReady sees the new
        // date.
        presenter.refreshIfReady();
        dialog.dismiss();
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }
}
