/*
 * Handles the OK and Cancel buttons of the birthday date picker. On OK the selected date is
 * formatted as day-month-year, shown in the birthday row, written to preferences with a
 * last-modified time, and then the rows and presenter view are refreshed before the dialog closes.
 * Cancel only cancels the dialog, so nothing is stored.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.app.Dialog;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.common.ui.picker2.DatePickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.edit.ProfileEditPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class BirthdayDialogListener implements OkCancelDialog.OkCancelListener {
    final ProfileSettingsActivity activity;

    BirthdayDialogListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOkClicked(Dialog dialog) {
        ProfileEditPresenter presenter = this.activity.getPresenter();
        // The cast relies on this listener being attached only to a DatePickerDialog, as
        // showBirthdayDialog does; any other Dialog throws ClassCastException here.
        DatePickerDialog datePicker = (DatePickerDialog)dialog;
        Calendar newBirthdate = datePicker.getSelectedDate();
        Date newBirthdateDate = new Date();
        newBirthdateDate.setTime(newBirthdate.getTimeInMillis());
        // Locale.ENGLISH keeps the digits and layout independent of the device locale; for example
        // 5 March 1990 becomes "05-03-1990", and that one string is both shown and stored.
        String newBirthdateString = (new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)).format(newBirthdateDate);
        ProfileEditPresenter.ProfileView view = presenter.view;
        view.showBirthday(newBirthdateString);
        VelratoAppBase.prefs.putString("profile.birthdate", newBirthdateString);
        VelratoAppBase.prefs.putLong("profile.lastmodified", System.currentTimeMillis());
        // hideLoading rewrites the rows from stored values, so it runs after the preference writes
        // above, then the presenter updates the view and the dialog is dismissed last.
        presenter.view.hideLoading();
        presenter.updateView();
        dialog.dismiss();
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }
}
