/*
 * Runs the coach-client sync only for users that are coaches, and any other user gets a Single of
 * 0 at once. For a coach, SyncClientCoaches concatenates three steps: sending locally unsynced
 * clients, sending updated clients, then downloading clients. Each step subscribes only after the
 * previous one emits. The work runs on the IO scheduler. The values the steps emit are dropped,
 * errors go to SyncErrorHandler, and completion goes to TimedSubscriber. userDetails must be set
 * when sync is called, and the other three fields must be set by the time a subscriber arrives.
 */
package velrato.android.virtuagym.structure.domain.coach.sync;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;

public final class CoachClientSyncTask extends SyncTask {
    public ProfileHelper userDetails;
    public SendUnsyncedCoachClients sendUnsyncedCoachClients;
    public SendUpdatedCoachClients sendUpdatedCoachClients;
    public CoachClientDownloader downloadCoachClients;

    @Override
    public final Single<Number> createSyncObservable() {
        return sync();
    }

    public final Single<Number> sync() {
        Logger.log("Run CoachClientSyncTask");

        ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUserDetails");
        }
        // The coach check runs when sync is called, not when the returned Single is subscribed.
        if (profileHelper.isCoach()) {
            Single<Number> syncSingle = Single.create(new SyncClientCoaches());
            Intrinsics.checkExpressionValueIsNotNull((Object) syncSingle, "Single.create(SyncClientCoaches())");
            return syncSingle;
        } else {
            // 0 is emitted at once, so the sync result for a non-coach says nothing was done.
            Single<Number> emptySingle = ScalarSynchronousSingle.create(0);
            Intrinsics.checkExpressionValueIsNotNull((Object) emptySingle, "Single.just<Number>(0)");
            return emptySingle;
        }
    }

    // Sends unsynced and updated coach clients, then downloads them, and reports to the subscriber.
    final class SyncClientCoaches implements Single.OnSubscribe {
        public SyncClientCoaches() {
        }

        public final void call(Object obj) {
            SingleSubscriber singleSubscriber = (SingleSubscriber) obj;
            Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
            TimedSubscriber timedSubscriber = new TimedSubscriber(singleSubscriber, "coach client sync task finished");
            SendUnsyncedCoachClients sendUnsyncedCoachClients = CoachClientSyncTask.this.sendUnsyncedCoachClients;
            if (sendUnsyncedCoachClients == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSendUnsyncedCoachClients");
            }
            // Single.create defers the work, so each step's call runs only when concat reaches it.
            Single unsyncedSingle = Single.create((Single.OnSubscribe) sendUnsyncedCoachClients);
            SendUpdatedCoachClients sendUpdatedCoachClients = CoachClientSyncTask.this.sendUpdatedCoachClients;
            if (sendUpdatedCoachClients == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSendUpdatedCoachClients");
            }
            Single updatedSingle = Single.create((Single.OnSubscribe) sendUpdatedCoachClients);
            CoachClientDownloader coachClientDownloader = CoachClientSyncTask.this.downloadCoachClients;
            if (coachClientDownloader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDownloadCoachClients");
            }
            // Because concat is ordered, the download runs after local changes are sent, and an
            // error in an earlier step stops the later ones.
            Observable observable = Single.concat(unsyncedSingle, updatedSingle, Single.create((Single.OnSubscribe) coachClientDownloader)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            Action1 emptyAction = Actions.empty();
            SyncErrorHandler syncErrorHandler = new SyncErrorHandler(singleSubscriber);
            // Values are ignored, so TimedSubscriber is called only as the completion action once
            // all three steps finish.
            observable.subscribe((Action1) emptyAction, (Action1) syncErrorHandler, (Action0) timedSubscriber);
        }
    }
}
