/*
 * Builds the connect, queue-clearing, disconnect and packet intents for the sync layer by
 * forwarding each request to intentProvider. It also supplies the GO band's stored MAC address.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import android.content.Intent;

import androidx.annotation.Nullable;

import velrato.android.common.VelratoAppBase;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncCommander;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class NeoHealthGoDeviceIntents extends SyncCommander {

    /**
     * Must be assigned before any intent method runs, because each one delegates to it.
     */
    public NeoHealthGoIntentProvider intentProvider;

    @Nullable
    @Override
    public String getMacAddress() {
        // Returns null when no address is stored, using the same key as NeoHealthGoDevice.
        return VelratoAppBase.prefs.getString("device.neo_health_go.mac_address", null);
    }

    @Override
    public Intent connect(String macAddress) {
        return intentProvider.connect(macAddress);
    }

    @Override
    public Intent clearQueue() {
        return intentProvider.clearQueue();
    }

    @Override
    public Intent disconnect() {
        return intentProvider.disconnect();
    }

    @Override
    public Intent schedulePacket(SyncPacket packet) {
        return intentProvider.schedulePacket(packet);
    }
}
