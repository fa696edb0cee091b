/*
 * Reacts to each sync event from the band by scheduling a second pass three seconds later, which
 * clears the rename flag and runs a full settings sync.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import android.os.Handler;

import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.sync.DeviceSettingsSync;

import rx.functions.Action1;

class DeviceGenderCallback implements Action1<Boolean> {

    final NeoHealthSettingPresenter presenter;

    public DeviceGenderCallback(NeoHealthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean synced) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceSettingsSync sync = presenter.settingsSync;
                // Reset before syncing so the connected callback takes the full-push branch
                // instead of writing only the name.
                sync.deviceChanged = false;
                sync.syncWithDevice();
            }
        }, 3000);
    }

}
