/*
 * Holds the reply-assembly state shared with the service: the queue whose head awaits an answer,
 * the notifications collected so far, whether more are expected, and the repository that receives
 * parsed records.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser.JstyleDefaultSettings;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser.JstyleUserSettings;

import java.util.ArrayList;
import java.util.List;

public final class SyncState {

    public SyncRepository repository;
    public JstyleUserSettings activityParser;
    public JstyleDefaultSettings detailedParser;


    PacketQueue queue;
    boolean awaitingMore;
    List<SyncPacket> packets = new ArrayList<>();

}
