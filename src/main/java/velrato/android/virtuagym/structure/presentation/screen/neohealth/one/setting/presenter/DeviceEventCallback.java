/*
 * Receives the birthday published by the date picker, stores it in the profile, refreshes the
 * birthday row, then re-checks setup.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import java.util.Calendar;

import velrato.android.common.structure.domain.ProfileHelper;

import rx.functions.Action1;

class DeviceEventCallback implements Action1<Calendar> {

    final NeoHealthSettingPresenter presenter;

    public DeviceEventCallback(NeoHealthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Calendar eventData) {
        final Calendar birthday = eventData;
        ProfileHelper.setBirthday(birthday);

        presenter.showBirthday();
        // Runs after the store so the age check reads the new profile.
        presenter.updateSetupState();
    }

}
