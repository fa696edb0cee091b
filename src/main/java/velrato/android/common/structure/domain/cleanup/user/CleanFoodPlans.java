/*
 * Cleanup action that subscribes to the single from FoodPlanQueries.deleteAllFoodPlans. Its
 * success value goes to a SyncTypeSubscriber for the FOOD_PLAN sync type, and its error goes to a
 * SyncErrorHandler, both built around the caller's subscriber.
 */
package velrato.android.common.structure.domain.cleanup.user;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.repository.FoodPlanQueries;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;

import rx.SingleSubscriber;

public final class CleanFoodPlans extends CleanupAction {
  public FoodPlanQueries foodPlanRepository;

  @Override
  public void call(final SingleSubscriber<? super Long> singleSubscriber) {
    // This is typed Integer to match what deleteAllFoodPlans emits, while the caller's subscriber
    // expects Long, so the constructor does not tie the two types together.
    SyncTypeSubscriber<Integer> syncTypeSubscriber =
        new SyncTypeSubscriber<>(singleSubscriber, "clean clubs", SyncManager.SyncType.FOOD_PLAN);
    // Failures are passed on to the single subscriber.
    FoodPlanQueries.deleteAllFoodPlans().subscribe(syncTypeSubscriber, new SyncErrorHandler(singleSubscriber));
  }
}
