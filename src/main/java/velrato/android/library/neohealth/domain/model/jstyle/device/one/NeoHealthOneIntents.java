package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import android.content.Intent;

import androidx.annotation.Nullable;

import velrato.android.common.VelratoAppBase;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.sync.SyncIntents;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class NeoHealthOneIntents extends SyncIntents {

    public NeoHealthOneIntentFactory intents;

    @Nullable
    @Override
    public String getMacAddress() {
        // Same preference key as NeoHealthOneDevice.getMacAddress; null means no device is paired.
        return VelratoAppBase.prefs.getString("device.neo_health_one.mac_address", null);
    }

    @Override
    public Intent getIntentForAddress(String value) {
        // Every intent is built by the One intent factory, so it targets NeoHealthOneService.
        return intents.createAddressIntent(value);
    }

    @Override
    public Intent getConnectIntent() {
        return intents.createConnectIntent();
    }

    @Override
    public Intent getDisconnectIntent() {
        return intents.createDisconnectIntent();
    }

    @Override
    public Intent getIntentForMode(SyncPacket mode) {
        return intents.createModeIntent(mode);
    }
}
