/*
 * Click handler for the weight unit row that opens the weight unit picker through the activity's
 * static helper, which attaches a WeightUnitSelectionListener.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.view.View;

final class WeightUnitClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

    @Override
    public final void onClick(View it) {
        ProfileSettingsActivity.showWeightUnitDialog(this.activity);
    }

    WeightUnitClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }
}
