/*
 * Declares twelve count queries used by the sync flow. Each is answered as an RxJava Single of
 * Number that emits one count or an error, and the unsynced, updated and deleted activity counts
 * sit beside the plain totals.
 */
package velrato.android.common.structure.domain.sync;

import rx.Single;

/**
 * Provides the counts used by the sync flow.
 */
@SuppressWarnings("unused")
public interface SyncCountProvider {

    Single<Number> activityCount();

    Single<Number> updatedActivityCount();

    Single<Number> deletedActivityCount();

    Single<Number> unsyncedActivityCount();

    Single<Number> achievementCount();

    Single<Number> achievementInstanceCount();

    Single<Number> bodymetricCount();

    Single<Number> settingCount();

    Single<Number> coachClientCount();

    Single<Number> notificationCount();

    Single<Number> iabPaymentCount();

    Single<Number> joinedGroupCount();

}
