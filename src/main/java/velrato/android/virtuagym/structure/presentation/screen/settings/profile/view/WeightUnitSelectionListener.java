/*
 * Reacts to a weight unit chosen in the picker. It converts the stored weight into that unit,
 * saves it, shows the activity's syncing dialog, flags the presenter to toggle the weight unit and
 * starts a settings sync.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.presentation.widget.picker.unit.WeightUnitPickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.edit.ProfileEditPresenter;

final class WeightUnitSelectionListener implements WeightUnitPickerDialog.WeightUnitListener {
    final ProfileSettingsActivity activity;

    @Override
    public final void onWeightUnitSelected(WeightUnit weightUnit) {
        ProfileEditPresenter presenter = this.activity.getPresenter();
        Weight userWeight = ProfileHelper.getWeight();
        // Compares the choice with the unit of the stored weight; picking that same unit does
        // nothing.
        if(weightUnit != userWeight.getUnit()) {
            Weight weight;
            // The unit lives inside the Weight value, so switching units means converting the
            // whole value with WeightConverter.
            if(weightUnit == WeightUnit.LBS) {
                weight = WeightConverter.toLbs(userWeight);
            } else if(weightUnit == WeightUnit.KG) {
                weight = WeightConverter.toKg(userWeight);
            } else {
                weight = userWeight;
            }

            ProfileHelper.setWeight(weight);
            presenter.view.refreshProfile();
            presenter.shouldToggleWeightUnit = true;
            presenter.syncListener.startSettingsSync();
        }
    }

    WeightUnitSelectionListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }
}
