/*
 * Forwards a tap to the settings activity's presenter as a request for the activity-level dialog;
 * getPresenter throws if injection has not yet set the presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import android.view.View;

final class ActivityLevelClickListener implements View.OnClickListener {
    final NeoHealthOnyxSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().showActivityLevelDialog();
    }

    ActivityLevelClickListener(NeoHealthOnyxSettingsActivity neoHealthOnyxSettingsActivity) {
        this.activity = neoHealthOnyxSettingsActivity;
    }
}
