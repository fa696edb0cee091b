/*
 * When the band reports a connection, closes the progress dialog, saves steps as the first
 * selected metric in preferences, and opens the progress tracker through the navigator with both
 * flags false.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import velrato.android.common.VelratoAppBase;

import rx.functions.Action1;

class DeviceHeightCallback implements Action1<Boolean> {

    final NeoHealthSettingPresenter presenter;

    public DeviceHeightCallback(NeoHealthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean args) {
        presenter.dialog.dismiss();
        VelratoAppBase.prefs.putString("usersettings.selected_metric_1", "steps");

        presenter.metricSelector.openProgressTracker(false, false);
    }

}
