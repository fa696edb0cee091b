package velrato.android.ui.activity.playlist;

import android.util.Pair;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.units.Duration;

import rx.b.b_2;
import rx.f.a_2;
import rx.m;

/**
 * Publishes the events of the playlist player.
 */
public final class PlaylistEventBus extends RxUtils {

    /**
     * All subjects are static, so every player and screen share the same streams.
     */
    private static final a_2<Duration> durationSubject = a_2.c();

    /**
     * These subjects have no notify or subscribe method here.
     */
    private static final a_2<Void> voidSubject1 = a_2.c();
    private static final a_2<Void> voidSubject2 = a_2.c();
    private static final a_2<ActivityDetails> activityDetailsSubject = a_2.c();

    private static final a_2<Integer> indexSubject = a_2.c();
    private static final a_2<Integer> countSubject = a_2.c();
    private static final a_2<Integer> integerSubject = a_2.c();

    private static final a_2<Pair<PlaylistItem, PlaylistItem>> itemsSubject = a_2.c();
    private static final a_2<Void> finishedSubject = a_2.c();

    public static void notifyDuration(Duration duration) {
        durationSubject.a(duration);
    }

    /**
     * Callbacks run on the main thread, so they may update views.
     */
    public static m subscribeDuration(b_2<Duration> onNext) {
        return subscribeOnIoObserveMain(durationSubject, onNext);
    }

    public static void notifyIndex(int index) {
        indexSubject.a(index);
    }

    public static m subscribeIndex(b_2<Integer> onNext) {
        return subscribeOnIoObserveMain(indexSubject, onNext);
    }

    public static void notifyCount(int count) {
        countSubject.a(count);
    }

    public static m subscribeCount(b_2<Integer> onNext) {
        return subscribeOnIoObserveMain(countSubject, onNext);
    }

    /**
     * The pair holds two playlist items; which positions they stand for is left to the caller.
     */
    public static void notifyItems(Pair<PlaylistItem, PlaylistItem> pair) {
        itemsSubject.a(pair);
    }

    public static m subscribeItems(b_2<Pair<PlaylistItem, PlaylistItem>> action1) {
        return subscribeOnIoObserveMain(itemsSubject, action1);
    }

    public static void notifyFinished() {
        finishedSubject.a((Void) null);
    }

    public static m subscribeFinished(b_2<Void> onNext) {
        return subscribeOnIoObserveMain(finishedSubject, onNext);
    }
}
