/*
 * Click handler for the weight row that adds weight to the selected metrics, stores it as the
 * first selected metric and opens the progress tracker through the navigator with both flags
 * false.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.view.View;

import velrato.android.common.VelratoAppBase;

final class WeightClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

    @Override
    public final void onClick(View it) {
        ProfileSettingsActivity.selectWeightMetric();
        VelratoAppBase.prefs.putString("usersettings.selected_metric_1", "weight");
        this.activity.getNavigator().openProgressTracker(false, false);
    }

    WeightClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }
}
