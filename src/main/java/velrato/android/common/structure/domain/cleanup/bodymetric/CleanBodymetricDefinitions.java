/*
 * Cleanup action that runs a BodyMetricDefinitionDeleter and reports the result to the caller's
 * subscriber. The deleter's success value goes to a SyncTypeSubscriber labelled "clean bodymetric
 * definitions" for the BODYMETRIC_DEFINITION sync type. Its error goes to a SyncErrorHandler, and
 * both are built around that same subscriber.
 */
package velrato.android.common.structure.domain.cleanup.bodymetric;

import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.write.BodyMetricDefinitionDeleter;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;

import rx.SingleSubscriber;

public final class CleanBodymetricDefinitions extends CleanupAction {
  public BodyMetricDefinitionQuery bodymetricDefinitionRepository;

  @Override
  public void call(final SingleSubscriber<? super Long> singleSubscriber) {
    // Declared with Long because the deleter's single hands its success value straight to this
    // subscriber.
    SyncTypeSubscriber<Long> syncTypeSubscriber =
        new SyncTypeSubscriber<>(singleSubscriber, "clean bodymetric definitions",
            SyncManager.SyncType.BODYMETRIC_DEFINITION);
    // Failures are passed on to the single subscriber.
    new BodyMetricDefinitionDeleter().execute()
        .subscribe(syncTypeSubscriber, new SyncErrorHandler(singleSubscriber));
  }
}
