/*
 * Relays a click on the gender row to the settings activity's presenter, asking it to show the
 * gender dialog; the activity reference is fixed at construction.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import android.view.View;

final class GenderClickListener implements View.OnClickListener {
    final NeoHealthOnyxSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().showGenderDialog();
    }

    GenderClickListener(NeoHealthOnyxSettingsActivity neoHealthOnyxSettingsActivity) {
        this.activity = neoHealthOnyxSettingsActivity;
    }
}
