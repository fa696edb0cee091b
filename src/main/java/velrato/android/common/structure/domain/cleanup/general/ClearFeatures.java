/*
 * Cleanup action that deletes club features through ClubFeatureDeleteAll and removes every
 * preference whose key starts with "feature.". The Integer the delete emits is widened to Long and
 * passed directly to the caller's subscriber, with no sync tagging or separate error handler.
 */
package velrato.android.common.structure.domain.cleanup.general;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureTable;
import velrato.android.common.structure.domain.db.clubfeature.write.ClubFeatureDeleteAll;

import rx.SingleSubscriber;
import rx.functions.Func1;

public final class ClearFeatures extends CleanupAction {
  public ClubFeatureTable featureRepository;

  @Override
  public void call(final SingleSubscriber<? super Long> singleSubscriber) {
    new ClubFeatureDeleteAll().execute().map(new Func1<Integer, Long>() {
      @Override public Long call(Integer integer) {
        return (long) integer;
      }
    }).subscribe(singleSubscriber);
    // This is not part of the single chain, so it runs once subscribe returns, whatever the
    // delete's outcome.
    VelratoAppBase.prefs.removeWithPrefix("feature.");
  }
}
