/*
 * Task collection of SyncPacket commands shared by the sender timer and the reply handler.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import velrato.android.common.structure.data.TaskCollection;

public final class PacketQueue extends TaskCollection<SyncPacket> {

}
