/*
 * Receives the height published by the height picker, stores it in the profile, refreshes the
 * height row through showAccount, then re-checks setup.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import velrato.android.common.structure.data.metrics.Height;
import velrato.android.common.structure.domain.ProfileHelper;

import rx.functions.Action1;

class SyncErrorCallback implements Action1<Height> {

    final NeoHealthSettingPresenter presenter;

    public SyncErrorCallback(NeoHealthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Height eventData) {
        final Height height = eventData;
        ProfileHelper.setHeight(height);

        presenter.showAccount();
        // Runs after the store so the height check reads the new value.
        presenter.updateSetupState();
    }

}
