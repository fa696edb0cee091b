/*
 * Receives the daily step target from the target dialog, writes it to preferences, refreshes the
 * target row and re-checks setup.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import velrato.android.common.VelratoAppBase;

import rx.functions.Action1;

class SyncProgressCallback implements Action1<Integer> {

    final NeoHealthSettingPresenter presenter;

    public SyncProgressCallback(NeoHealthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Integer eventData) {
        // A 0 sent for invalid text is stored too and shows as "-".
        final int steps = eventData;
        VelratoAppBase.prefs.putInt("device.neo_health_one.daily_target", steps);

        presenter.showDailyTarget();
        presenter.updateSetupState();
    }

}
