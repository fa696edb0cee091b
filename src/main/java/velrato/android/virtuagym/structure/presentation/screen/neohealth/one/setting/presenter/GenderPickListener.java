/*
 * Publishes a gender the moment it is picked, with no OK step; DeviceStateCallback, subscribed in
 * the presenter, stores it and updates the screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.ui.dialog.GenderPickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.subjects.SettingsSubjects;

class GenderPickListener implements GenderPickerDialog.GenderListener {

    final NeoHealthSettingPresenter presenter;

    public GenderPickListener(NeoHealthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGenderSelected(Gender gender) {
        SettingsSubjects.setData(gender);
    }

}
