/*
 * Builds the Intents the sync service receives. Each starts from the subclass's newIntent and gets
 * an action string, plus a MAC address extra for connecting or the packet's data extra for
 * scheduling.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import android.content.Intent;

public abstract class SyncIntentFactory {
    protected abstract Intent newIntent();

    public final Intent connect(String mac) {
        Intent intent = newIntent();
        intent.putExtra("extra_mac_address", mac);
        return intent.setAction("action_connect");
    }

    public final Intent disconnect() {
        return newIntent().setAction("action_disconnect");
    }

    public final Intent schedulePacket(SyncPacket packet) {
        Intent intent = newIntent();
        intent.putExtra("extra_packet", packet.data);
        return intent.setAction("action_schedule_packet");
    }

    public final Intent clearQueue() {
        return newIntent().setAction("action_clear_queue");
    }
}
