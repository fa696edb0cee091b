/*
 * Static publish-subscribe hub for the playlist player: each notify method pushes a value into a
 * static PublishSubject, and each subscribe method delivers it through subscribeOnIoObserveMain.
 * Because the subjects are static, all publishers and subscribers in the process share them, and a
 * subscriber sees only values emitted after it subscribed. Callers keep the returned Subscription
 * in order to unsubscribe.
 */
package velrato.android.ui.activity.playlist;

import android.util.Pair;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.units.TimeSpan;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.Subscription;

/**
 * Publishes the events of the playlist player.
 */
public final class PlaylistEventBus extends RxUtils {

    /**
     * PlaylistPlayer feeds this on every timer tick with the elapsed time of the current item.
     */
    private static final PublishSubject<TimeSpan> durationSubject = PublishSubject.create();

    /**
     * Requests to play and to stop the current item.
     */
    private static final PublishSubject<Void> playSubject = PublishSubject.create();
    private static final PublishSubject<Void> stopSubject = PublishSubject.create();
    private static final PublishSubject<ActivityDetails> activityDetailsSubject = PublishSubject.create();

    /**
     * The int passed to notifyIndex or notifyCount is boxed to Integer on the way in.
     */
    private static final PublishSubject<Integer> indexSubject = PublishSubject.create();
    private static final PublishSubject<Integer> countSubject = PublishSubject.create();
    private static final PublishSubject<Integer> integerSubject = PublishSubject.create();

    /**
     * Two playlist items travel together in one Pair, so both arrive in a single event.
     */
    private static final PublishSubject<Pair<PlaylistItem, PlaylistItem>> itemsSubject = PublishSubject.create();
    private static final PublishSubject<Void> finishedSubject = PublishSubject.create();

    public static void notifyDuration(TimeSpan duration) {
        durationSubject.onNext(duration);
    }

    public static Subscription subscribeDuration(Action1<TimeSpan> onNext) {
        return subscribeOnIoObserveMain(durationSubject, onNext);
    }

    public static void notifyIndex(int index) {
        indexSubject.onNext(index);
    }

    public static Subscription subscribeIndex(Action1<Integer> onNext) {
        return subscribeOnIoObserveMain(indexSubject, onNext);
    }

    public static void notifyCount(int count) {
        countSubject.onNext(count);
    }

    public static Subscription subscribeCount(Action1<Integer> onNext) {
        return subscribeOnIoObserveMain(countSubject, onNext);
    }

    public static void notifyItems(Pair<PlaylistItem, PlaylistItem> pair) {
        itemsSubject.onNext(pair);
    }

    public static Subscription subscribeItems(Action1<Pair<PlaylistItem, PlaylistItem>> action) {
        return subscribeOnIoObserveMain(itemsSubject, action);
    }

    /**
     * Playback of the current item started or stopped.
     */
    public static Subscription subscribeToPlay(Action1<Void> onNext) {
        return subscribeOnIoObserveMain(playSubject, onNext);
    }

    /**
     * Void events are sent as null; subscribers learn only that the event happened.
     */
    public static void notifyStop() {
        stopSubject.onNext((Void) null);
    }

    public static Subscription subscribeToStop(Action1<Void> onNext) {
        return subscribeOnIoObserveMain(stopSubject, onNext);
    }

    /**
     * Finish has its own stream apart from stop, so subscribers to one never receive the other's
     * events.
     */
    public static void notifyFinished() {
        finishedSubject.onNext((Void) null);
    }

    public static Subscription subscribeFinished(Action1<Void> onNext) {
        return subscribeOnIoObserveMain(finishedSubject, onNext);
    }
}
