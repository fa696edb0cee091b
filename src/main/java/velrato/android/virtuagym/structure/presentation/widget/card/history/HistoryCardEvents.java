/*
 * App-wide event channel for history entries. publish pushes an entry into a static
 * PublishSubject, and subscribe attaches an action through the inherited subscribeOnIoObserveMain
 * helper. A PublishSubject replays nothing, so subscribers get only entries published after they
 * subscribe.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.widget.card.history.data.HistoryEntry;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.Subscription;

public final class HistoryCardEvents extends RxUtils {

    private static final PublishSubject<HistoryEntry> subject = PublishSubject.create();

    public static void publish(HistoryEntry entry) {
        subject.onNext(entry);
    }

    public static Subscription subscribe(Action1<HistoryEntry> action) {
        return subscribeOnIoObserveMain(subject, action);
    }

}
