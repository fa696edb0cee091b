/*
 * Handles the device name dialog: OK publishes the typed text on SettingsSubjects for
 * SyncStateCallback, then dismisses; Cancel cancels.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.subjects.SettingsSubjects;
import velrato.android.virtuagym.structure.presentation.widget.dialog.EditTextDialog;

class DeviceNameEditListener implements OkCancelDialog.OkCancelListener {

    final NeoHealthSettingPresenter presenter;

    public DeviceNameEditListener(NeoHealthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOkClicked(Dialog dialog) {
        // The text goes out unchecked; the empty and length rules are applied by SyncStateCallback
        // when it stores the name.
        final String eventData = ((EditTextDialog) dialog).getInputText();
        SettingsSubjects.setString(eventData);

        dialog.dismiss();
    }

    @Override
    public void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }

}
