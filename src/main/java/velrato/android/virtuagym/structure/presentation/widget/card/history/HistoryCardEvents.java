package velrato.android.virtuagym.structure.presentation.widget.card.history;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.widget.card.history.data.HistoryEntry;

import rx.b.b_2;
import rx.f.a_2;
import rx.m;

/**
 * Shared stream of history entries; publishers and subscribers meet through one static subject.
 */
public final class HistoryCardEvents extends RxUtils {

    private static final a_2<HistoryEntry> subject = a_2.c();

    public static void publish(HistoryEntry entry) {
        subject.a(entry);
    }

    public static m subscribe(b_2<HistoryEntry> action) {
        // Subscribers do their work on the io scheduler and receive entries on the main thread.
        return subscribeOnIoObserveMain(subject, action);
    }

}
