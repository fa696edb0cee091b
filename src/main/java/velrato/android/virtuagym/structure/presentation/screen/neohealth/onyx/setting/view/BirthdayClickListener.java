/*
 * Forwards a tap on the birthday row to the settings activity's presenter as a request for the
 * birth-date dialog; getPresenter throws if the presenter was never injected.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import android.view.View;

final class BirthdayClickListener implements View.OnClickListener {
    final NeoHealthOnyxSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().showBirthDateDialog();
    }

    BirthdayClickListener(NeoHealthOnyxSettingsActivity neoHealthOnyxSettingsActivity) {
        this.activity = neoHealthOnyxSettingsActivity;
    }
}
