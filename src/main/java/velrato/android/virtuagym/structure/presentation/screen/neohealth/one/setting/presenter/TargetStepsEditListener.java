/*
 * Handles the daily target dialog: OK parses the typed text and publishes the number on
 * SettingsSubjects for SyncProgressCallback, then dismisses; Cancel cancels.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.subjects.SettingsSubjects;
import velrato.android.virtuagym.structure.presentation.widget.dialog.EditTextDialog;

class TargetStepsEditListener implements OkCancelDialog.OkCancelListener {

    final NeoHealthSettingPresenter presenter;

    public TargetStepsEditListener(NeoHealthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOkClicked(Dialog dialog) {
        final String text = ((EditTextDialog) dialog).getInputText();
        int newGoal;
        try {
            newGoal = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Empty text, non-digits or values past the int range such as "3000000000" become 0,
            // which the screen treats as no target; "-5" parses and is sent as -5.
            newGoal = 0;
        }
        SettingsSubjects.setInteger(newGoal);
        dialog.dismiss();
    }

    @Override
    public void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }

}
