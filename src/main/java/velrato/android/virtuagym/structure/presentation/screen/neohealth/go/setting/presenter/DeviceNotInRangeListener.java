/*
 * Runs when the band is reported out of range. It updates the view, closes the progress dialog and
 * shows a long toast. The emitted value is ignored.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import android.widget.Toast;

import velrato.android.virtuagym.pro.vitpt.R;

import rx.functions.Action1;

final class DeviceNotInRangeListener implements Action1 {
    final SettingsPresenter presenter;

    public DeviceNotInRangeListener(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object running) {
        presenter.unsubscribeView();
        presenter.dismissProgress();

        // Uses the presenter's resources and context, so the presenter must have both set before
        // this fires.
        String string = presenter.resources.getString(R.string.bluetooth_device_not_in_range);
        Toast.makeText(presenter.context, string, Toast.LENGTH_LONG).show();
    }
}
