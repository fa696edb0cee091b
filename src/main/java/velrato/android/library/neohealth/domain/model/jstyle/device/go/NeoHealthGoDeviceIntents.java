package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import android.content.Intent;

import androidx.annotation.Nullable;

import velrato.android.common.VelratoAppBase;
import velrato.android.library.neohealth.domain.model.jstyle.common.sync.SyncDeviceIntents;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class NeoHealthGoDeviceIntents extends SyncDeviceIntents {

    public NeoHealthGoIntentProvider intentProvider;

    @Nullable
    @Override
    public String getMacAddress() {
        // Uses the same preference key as NeoHealthGoDevice.getMacAddress, so both always return
        // the same address.
        return VelratoAppBase.Preferences.getString("device.neo_health_go.mac_address", null);
    }

    @Override
    public Intent getConnectIntent(String macAddress) {
        // The intent-building calls are all passed straight to the provider.
        return intentProvider.getConnectIntent(macAddress);
    }

    @Override
    public Intent getStartIntent() {
        return intentProvider.getStartIntent();
    }

    @Override
    public Intent getStopIntent() {
        return intentProvider.getStopIntent();
    }

    @Override
    public Intent getCommandIntent(SyncPacket packet) {
        return intentProvider.getCommandIntent(packet);
    }
}
