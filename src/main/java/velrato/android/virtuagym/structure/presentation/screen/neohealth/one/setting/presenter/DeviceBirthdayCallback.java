/*
 * Handles sync errors from the band's event bus: it shows the view's syncing state, closes the
 * progress dialog and shows the out-of-range device string in a long toast.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import android.widget.Toast;

import velrato.android.virtuagym.pro.vitpt.R;

import rx.functions.Action1;

class DeviceBirthdayCallback implements Action1<Throwable> {

    final NeoHealthSettingPresenter presenter;

    public DeviceBirthdayCallback(NeoHealthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable eventData) {
        presenter.showDeviceNameDialog();
        presenter.dialog.dismiss();

        String message = presenter.stringProvider.getString(R.string.bluetooth_device_not_in_range);
        Toast.makeText(presenter.context, message, Toast.LENGTH_LONG).show();
    }

}
