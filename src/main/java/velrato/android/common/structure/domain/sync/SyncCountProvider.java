package velrato.android.common.structure.domain.sync;

import rx.j;

/**
 * Provides the counts used by the sync flow.
 */
@SuppressWarnings("unused")
public interface SyncCountProvider {

    /**
     * Each count arrives as a single asynchronous value rather than a plain number, so callers
     * must subscribe to read it.
     */
    j<Number> activityCount();

    j<Number> updatedActivityCount();

    j<Number> deletedActivityCount();

    j<Number> unsyncedActivityCount();

    j<Number> achievementCount();

    j<Number> achievementInstanceCount();

    j<Number> bodymetricCount();

    j<Number> settingCount();

    j<Number> coachClientCount();

    j<Number> notificationCount();

    j<Number> iabPaymentCount();

    j<Number> joinedGroupCount();

}
