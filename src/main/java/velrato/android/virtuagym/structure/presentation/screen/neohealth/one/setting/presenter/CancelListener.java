/*
 * Reacts to cancelling the sync progress dialog: it marks the view as syncing via
 * showDeviceNameDialog, closes the dialog, then stops the sync.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import android.content.DialogInterface;

import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.sync.DeviceSettingsSync;

class CancelListener implements DialogInterface.OnCancelListener {

    final NeoHealthSettingPresenter presenter;

    public CancelListener(NeoHealthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        presenter.showDeviceNameDialog();
        presenter.dialog.dismiss();

        DeviceSettingsSync sync = presenter.settingsSync;
        // clear() drops a pending Bluetooth result so no settings are pushed afterwards, and it
        // keeps the composite usable for the next sync.
        sync.subscriptions.clear();
        sync.deviceSync.disableBluetooth();
        sync.settingsView.requestDisconnect();
    }

}
