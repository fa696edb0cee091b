/*
 * Handles the height picker: OK publishes the chosen Height on SettingsSubjects, where
 * SyncErrorCallback stores it in the profile, then dismisses; Cancel cancels.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import android.app.Dialog;

import velrato.android.common.structure.data.metrics.Height;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.common.ui.height.HeightPickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.subjects.SettingsSubjects;

class HeightPickListener implements OkCancelDialog.OkCancelListener {

    final NeoHealthSettingPresenter presenter;

    public HeightPickListener(NeoHealthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOkClicked(Dialog dialog) {
        // Only works with a HeightPickerDialog; any other dialog type throws ClassCastException at
        // this cast.
        final Height eventData = ((HeightPickerDialog) dialog).getHeight();
        SettingsSubjects.setEntity(eventData);

        dialog.dismiss();
    }

    @Override
    public void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }

}
