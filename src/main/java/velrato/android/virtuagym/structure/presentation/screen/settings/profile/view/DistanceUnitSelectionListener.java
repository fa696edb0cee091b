/*
 * Reacts to a distance unit chosen in the picker. When it differs from the stored unit, it saves
 * the new unit, shows the activity's non-cancelable syncing dialog, flags the presenter to toggle
 * the distance unit and starts a settings sync.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.widget.picker.unit.DistanceUnitPickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.edit.ProfileEditPresenter;

final class DistanceUnitSelectionListener implements DistanceUnitPickerDialog.DistanceUnitListener {
    final ProfileSettingsActivity activity;

    @Override
    public final void onDistanceUnitSelected(DistanceUnit distanceUnit) {
        ProfileEditPresenter presenter = this.activity.getPresenter();
        // Picking the unit that is already stored does nothing: no dialog appears and no sync
        // starts.
        if(distanceUnit != ProfileHelper.getDistanceUnit()) {
            ProfileHelper.setDistanceUnit(distanceUnit);
            presenter.view.refreshProfile();
            presenter.shouldToggleDistanceUnit = true;
            presenter.syncListener.startSettingsSync();
        }
    }

    DistanceUnitSelectionListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }
}
