/*
 * Relays a click on the height row to the settings activity's presenter, asking it for the height
 * dialog; the presenter is looked up on each click, not stored.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import android.view.View;

final class HeightClickListener implements View.OnClickListener {
    final NeoHealthOnyxSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().showHeightDialog();
    }

    HeightClickListener(NeoHealthOnyxSettingsActivity neoHealthOnyxSettingsActivity) {
        this.activity = neoHealthOnyxSettingsActivity;
    }
}
