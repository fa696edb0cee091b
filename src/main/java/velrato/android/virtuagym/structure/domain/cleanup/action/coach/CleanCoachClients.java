/*
 * Removes coach clients together with all plan instances, body metrics and food plans by starting
 * four delete operations at once. A single TimedSubscriber subclass counts their completions. Once
 * the fourth one arrives, it resets the ACTIVITY, BODY_METRIC, PLAN_INSTANCE and FOOD_PLAN sync
 * types and then hands over to the timed subscriber. Each operation routes its errors to its own
 * SyncErrorHandler around the caller's subscriber.
 */
package velrato.android.virtuagym.structure.domain.cleanup.action.coach;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceWriter;
import velrato.android.common.structure.domain.db.repository.FoodPlanQueries;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.coachclient.operation.ClearCoachClients;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;

import java.util.concurrent.atomic.AtomicInteger;

import rx.SingleSubscriber;

public final class CleanCoachClients extends CleanupAction {
  public CoachClientStore coachClientStore;
  public PlanInstanceWriter planInstanceWriter;
  public BodyMetricsRepository bodyMetricsRepository;
  public FoodPlanQueries foodPlanQueries;

  @Override
  public final void call(SingleSubscriber<? super Long> singleSubscriber) {
    TimedSubscriber subscriber = new TimedSubscriber(singleSubscriber, "clean all coach clients") {
      // The start value 4 must equal the number of operations subscribed below. AtomicInteger
      // gives each concurrent completion a distinct decremented value.
      private final AtomicInteger remaining = new AtomicInteger(4);

      @Override
      public final void call() {
        // The first three calls drop the count to 3, 2 and 1 and return early. The fourth drops it
        // to 0 and falls through, so the resets run once.
        if (remaining.decrementAndGet() > 0) {
          return;
        }
        // reset the sync of the data that belongs to the cleaned clients
        SyncHelper.reset(SyncHelper.SyncType.ACTIVITY);
        SyncHelper.reset(SyncHelper.SyncType.BODY_METRIC);
        SyncHelper.reset(SyncHelper.SyncType.PLAN_INSTANCE);
        SyncHelper.reset(SyncHelper.SyncType.FOOD_PLAN);
        // super.call comes after the four resets, so the caller is reached only when the related
        // sync state has already been reset.
        super.call();
      }
    };
    // All four deletions share one subscriber, so onFinished and its resets run once, after the
    // last operation has completed; a failed operation passes its error on to the caller.
    new ClearCoachClients().execute().subscribe(subscriber, new SyncErrorHandler(singleSubscriber));
    // These three deleteAll calls are static and start right after the client clear, without
    // waiting for it. Their order of completion does not matter to the counter.
    PlanInstanceWriter.deleteAll().subscribe(subscriber, new SyncErrorHandler(singleSubscriber));
    BodyMetricsRepository.deleteAll().subscribe(subscriber, new SyncErrorHandler(singleSubscriber));
    FoodPlanQueries.deleteAllFoodPlans().subscribe(subscriber, new SyncErrorHandler(singleSubscriber));
  }
}
