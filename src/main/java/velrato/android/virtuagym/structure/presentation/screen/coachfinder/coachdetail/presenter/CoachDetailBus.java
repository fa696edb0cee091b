/*
 * Relays loaded coach profiles and lists of connected coach ids between parts of the coach detail
 * screen through two static publish subjects. Because the subjects are static, every instance and
 * caller shares the same streams. A PublishSubject only delivers values to subscribers present at
 * publish time, so subscribers must register before the presenter publishes.
 */
package velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter;

import velrato.android.common.structure.data.RxBus;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

public final class CoachDetailBus extends RxBus {

    public static final Companion Companion = new Companion();
    private static final rx.subjects.PublishSubject<CoachProfile> sCoachProfileLoaded = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<ArrayList<Long>> sConnectedCoachesChanged = rx.subjects.PublishSubject.create();

    public static void publishCoachProfile(CoachProfile coachProfile) {
        sCoachProfileLoaded.onNext(coachProfile);
    }

    public static Subscription subscribeToCoachProfile(Action1<CoachProfile> action) {
        return subscribe(sCoachProfileLoaded, action);
    }

    public static void publishConnectedCoaches(ArrayList<Long> connectedCoachesIds) {
        sConnectedCoachesChanged.onNext(connectedCoachesIds);
    }

    public static Subscription subscribeToConnectedCoaches(Action1<ArrayList<Long>> action) {
        return subscribe(sConnectedCoachesChanged, action);
    }

    public static final class Companion {
        private Companion() {}
    }
}
