/*
 * Relays a click on the measure-now button to the settings activity's presenter, which is asked to
 * open the measure screen; the presenter is fetched fresh per click.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import android.view.View;

final class MeasureClickListener implements View.OnClickListener {
    final NeoHealthOnyxSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().openMeasureScreen();
    }

    MeasureClickListener(NeoHealthOnyxSettingsActivity neoHealthOnyxSettingsActivity) {
        this.activity = neoHealthOnyxSettingsActivity;
    }
}
