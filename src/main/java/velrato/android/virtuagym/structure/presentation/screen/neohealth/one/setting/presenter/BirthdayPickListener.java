/*
 * Handles the birthday date picker: OK publishes the picked Calendar on SettingsSubjects, where
 * the presenter's DeviceEventCallback stores it as the birthday, then dismisses; Cancel cancels.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import android.app.Dialog;

import java.util.Calendar;

import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.common.ui.picker2.DatePickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.subjects.SettingsSubjects;

class BirthdayPickListener implements OkCancelDialog.OkCancelListener {

    final NeoHealthSettingPresenter presenter;

    public BirthdayPickListener(NeoHealthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOkClicked(Dialog dialog) {
        // The cast requires this listener to be attached to a DatePickerDialog; any other dialog
        // throws ClassCastException here.
        final Calendar eventData = ((DatePickerDialog) dialog).getSelectedDate();
        SettingsSubjects.setCalendar(eventData);

        dialog.dismiss();
    }

    @Override
    public void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }

}
