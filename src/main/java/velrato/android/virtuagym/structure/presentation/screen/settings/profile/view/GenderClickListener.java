/*
 * Click handler for the gender row that opens a gender picker preselected with the stored gender.
 * The choice goes to a GenderDialogListener, which reaches the activity through this listener's
 * field.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.content.Context;
import android.view.View;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.ui.dialog.GenderPickerDialog;

final class GenderClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

    @Override
    public final void onClick(View it) {
        Context context = (Context)this.activity;
        // The returned helper is discarded; the current gender is read through the static
        // ProfileHelper.getGender below.
        this.activity.getUserDetails();
        Gender gender = ProfileHelper.getGender();
        GenderPickerDialog.GenderListener onGenderListener = new GenderDialogListener(this);
        new GenderPickerDialog(context, gender, onGenderListener).show();
    }

    GenderClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }
}
