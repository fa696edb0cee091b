/*
 * Cleanup action that runs AchievementDefinitionDeleteQuery and reports the result to the caller's
 * subscriber. The success value goes to a SyncTypeSubscriber labelled "clean achievement
 * definitions" for the ACHIEVEMENT_DEFINITION sync type. Its error goes to a SyncErrorHandler, and
 * both are built around that same subscriber.
 */
package velrato.android.common.structure.domain.cleanup.user;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.achievementdefinition.AchievementDefinitionTableHelper;
import velrato.android.common.structure.domain.db.achievementdefinitionwrites.AchievementDefinitionDeleteQuery;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;

import rx.SingleSubscriber;

public final class CleanAchievementDefinitions extends CleanupAction {
  public AchievementDefinitionTableHelper achievementDefinitionRepository;

  @Override
  public void call(final SingleSubscriber<? super Long> singleSubscriber) {
    // Declared with Long because the query's single hands its success value straight to this
    // subscriber.
    SyncTypeSubscriber<Long> syncTypeSubscriber =
        new SyncTypeSubscriber<>(singleSubscriber, "clean achievement definitions",
            SyncManager.SyncType.ACHIEVEMENT_DEFINITION);
    // Failures are passed on to the single subscriber.
    new AchievementDefinitionDeleteQuery().execute()
        .subscribe(syncTypeSubscriber, new SyncErrorHandler(singleSubscriber));
  }
}
