/*
 * Saves the gender picked in the picker to the profile, then refreshes the gender label and reruns
 * the readiness check.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.ui.dialog.GenderPickerDialog;

final class GenderSelectedListener implements GenderPickerDialog.GenderListener {
    final SettingsPresenter presenter;

    public GenderSelectedListener(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onGenderSelected(Gender gender) {
        ProfileHelper.setGender(gender);
        // Updates the label from the profile only after the profile has been changed, so the label
        // shows the new gender.
        presenter.updateUserUnits();
        presenter.refreshIfReady();
    }
}
