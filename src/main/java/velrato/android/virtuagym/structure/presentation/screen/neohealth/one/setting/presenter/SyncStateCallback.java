/*
 * Takes the name the user typed. A changed name is stored with its prefix when it is valid and
 * marks the next sync as a rename; the name row and setup state are then refreshed.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import velrato.android.common.VelratoAppBase;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.sync.DeviceSettingsSync;

import rx.functions.Action1;

class SyncStateCallback implements Action1<String> {

    final NeoHealthSettingPresenter presenter;

    public SyncStateCallback(NeoHealthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(String eventData) {
        final String name = eventData;
        DeviceSettingsSync sync = presenter.settingsSync;
        // An unchanged name only refreshes.
        if (!name.equals(NeoHealthOneDevice.getDisplayName())) {
            // Only non-empty names of up to 10 UTF-8 bytes are stored, with the device prefix (the band takes 14 bytes)
            if (name != null && !name.equals("") && name.getBytes(java.nio.charset.StandardCharsets.UTF_8).length <= 10) {
                String prefixedName = String.format("%s%s", "NEO-", name);
                VelratoAppBase.prefs.putString("device.neo_health_one.name", prefixedName);
            }
            // Set even for a rejected name: "Run" is stored as "NEO-Run" and a 12-byte name is
            // dropped, yet both lead to a name-only sync.
            sync.deviceChanged = true;
        }

        presenter.showDeviceName();
        presenter.updateSetupState();
    }

}
