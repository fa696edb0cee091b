/*
 * Cleanup action that runs AchievementInstanceDeleteAll and reports the result to the caller's
 * subscriber. The success value goes to a SyncTypeSubscriber labelled "clean achievement
 * instances" for the ACHIEVEMENT_INSTANCE sync type. Its error goes to a SyncErrorHandler, and
 * both are built around that same subscriber.
 */
package velrato.android.common.structure.domain.cleanup.user;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.achievementinstance.AchievementInstanceTableHelper;
import velrato.android.common.structure.domain.db.achievementinstance.write.AchievementInstanceDeleteAll;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;

import rx.SingleSubscriber;

public final class CleanAchievementInstances extends CleanupAction {
  public AchievementInstanceTableHelper achievementInstanceRepository;

  @Override
  public void call(final SingleSubscriber<? super Long> singleSubscriber) {
    // Declared with Long because the delete's single hands its success value straight to this
    // subscriber.
    SyncTypeSubscriber<Long> syncTypeSubscriber =
        new SyncTypeSubscriber<>(singleSubscriber, "clean achievement instances",
            SyncManager.SyncType.ACHIEVEMENT_INSTANCE);
    // Failures are passed on to the single subscriber.
    new AchievementInstanceDeleteAll().execute()
        .subscribe(syncTypeSubscriber, new SyncErrorHandler(singleSubscriber));
  }
}
