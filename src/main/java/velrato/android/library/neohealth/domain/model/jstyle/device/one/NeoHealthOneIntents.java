/*
 * Supplies the NeoHealth One specifics to SyncCommander: the stored MAC address, plus connect,
 * clear-queue, disconnect and packet intents. The intents are delegated to the
 * NeoHealthOneIntentFactory in the intents field, which must be set first.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import android.content.Intent;

import androidx.annotation.Nullable;

import velrato.android.common.VelratoAppBase;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncCommander;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class NeoHealthOneIntents extends SyncCommander {

    public NeoHealthOneIntentFactory intents;

    @Nullable
    @Override
    public String getMacAddress() {
        // Same key as NeoHealthOneDevice.getMacAddress; yields null when no address is stored.
        return VelratoAppBase.prefs.getString("device.neo_health_one.mac_address", null);
    }

    @Override
    public Intent connect(String value) {
        return intents.connect(value);
    }

    @Override
    public Intent clearQueue() {
        return intents.clearQueue();
    }

    @Override
    public Intent disconnect() {
        return intents.disconnect();
    }

    @Override
    public Intent schedulePacket(SyncPacket mode) {
        return intents.schedulePacket(mode);
    }
}
