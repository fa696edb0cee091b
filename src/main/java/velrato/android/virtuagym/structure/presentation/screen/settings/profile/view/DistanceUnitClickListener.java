/*
 * Click handler for the distance unit row that opens the distance unit picker through the
 * activity's static helper, which attaches a DistanceUnitSelectionListener.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.view.View;

final class DistanceUnitClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

    @Override
    public final void onClick(View it) {
        ProfileSettingsActivity.showDistanceUnitDialog(this.activity);
    }

    DistanceUnitClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }
}
