package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail;

import velrato.android.common.structure.data.RxUtils;

import rx.b.b_2;
import rx.m;

/**
 * Static buses for stream item updates and deletions, shared by every subscriber in the process.
 */
public final class StreamItemDetailBus extends RxUtils {

    private static final rx.f.a_2<Integer> updateSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Integer> deleteSubject = rx.f.a_2.c();

    /**
     * Subscribers receive the id on the main thread.
     */
    public static void publishUpdate(Integer id) {
        updateSubject.a(id);
    }

    public static m subscribeUpdate(b_2<Integer> action) {
        return subscribeOnIoObserveMain(updateSubject, action);
    }

    /**
     * Nothing in this class publishes to the delete subject.
     */
    public static m subscribeDelete(b_2<Integer> action) {
        return subscribeOnIoObserveMain(deleteSubject, action);
    }
}
