/*
 * Runs 300 rounds of the same race. In each round two threads, released together by a barrier,
 * report four ACTIVITY or four BODYMETRIC ends at once, and then the test thread reports SYNC. The
 * listener from onSyncFinished must be called exactly once per round, so concurrent reports may
 * neither cost it the SYNC call nor call it for the task ends. Idling the main looper before and
 * after lets delivery to the listener finish inside the round.
 */
package velrato.android.common.structure.domain.sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Subscription;

/**
 * The sync tasks report their ends from their own threads at once (activities and body metrics side by side); the
 * access screen waits for the whole sync's end to let the user in, so no report may cost a listener its later ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncBusTest {

    @Test
    public void endsReportedFromSeveralThreadsAtOnceLeaveTheListenerTheWholeSyncsEnd() throws Exception {
        // A race shows only now and then, so the round is repeated 300 times and its number goes
        // into the failure message.
        for (int round = 0; round < 300; round++) {
            AtomicInteger whole = new AtomicInteger();
            Subscription subscription = SyncBus.onSyncFinished(new SyncTypeListener() {
                @Override
                public void onSyncMatched() {
                    whole.incrementAndGet();
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            CyclicBarrier together = new CyclicBarrier(2);
            Thread activities = new Thread(() -> report(together, SyncManager.SyncType.ACTIVITY));
            Thread bodyMetrics = new Thread(() -> report(together, SyncManager.SyncType.BODYMETRIC));
            activities.start();
            bodyMetrics.start();
            activities.join();
            bodyMetrics.join();
            SyncBus.notifySyncFinished(SyncManager.SyncType.SYNC);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("round " + round, 1, whole.get());
            // Unsubscribing ends this round's listener, so the next round counts only its own
            // calls.
            subscription.unsubscribe();
        }
    }

    private static void report(CyclicBarrier together, SyncEvent task) {
        try {
            // Both threads block here until the other arrives, so their notify calls overlap
            // instead of running one after the other.
            together.await();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < 4; i++) {
            SyncBus.notifySyncFinished(task);
        }
    }
}
