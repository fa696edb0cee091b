/*
 * Receives the gender published by the gender picker, stores it in the profile, shows its name in
 * the gender row through showGoal, then re-checks setup.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.ProfileHelper;

import rx.functions.Action1;

class DeviceStateCallback implements Action1<Gender> {

    final NeoHealthSettingPresenter presenter;

    public DeviceStateCallback(NeoHealthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Gender eventData) {
        final Gender goal = eventData;
        ProfileHelper.setGender(goal);

        presenter.showGoal();
        presenter.updateSetupState();
    }

}
