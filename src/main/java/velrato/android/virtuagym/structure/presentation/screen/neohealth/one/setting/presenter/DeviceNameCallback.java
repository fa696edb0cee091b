/*
 * Forwards sync progress percentages from the band's event bus to the progress dialog.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import rx.functions.Action1;

class DeviceNameCallback implements Action1<Integer> {

    final NeoHealthSettingPresenter presenter;

    public DeviceNameCallback(NeoHealthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Integer eventData) {
        final Integer percent = eventData;
        // The dialog exists only after startSync, so progress that arrives earlier is dropped.
        final boolean dialogExists = presenter.dialog != null;
        if (dialogExists) {
            presenter.dialog.updateProgress(percent);
        }
    }

}
