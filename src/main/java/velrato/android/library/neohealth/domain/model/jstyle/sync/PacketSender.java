/*
 * Holds the timer subscription, the shared queue and the listener used by the service's send loop.
 * stop cancels the timer and clears the in-flight flag so that the head packet can be resent.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import velrato.android.common.structure.data.logging.Logger;

import rx.Subscription;

public final class PacketSender {

    Subscription subscription;
    PacketQueue queue;
    SenderListener listener;



    final void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    final void stop() {
        unsubscribe();
        queue.finished = false;
        Logger.debug("Stopped");
    }




    public interface SenderListener {
        public boolean sendPacket(SyncPacket packet);
        public void sendNext();
    }
}
