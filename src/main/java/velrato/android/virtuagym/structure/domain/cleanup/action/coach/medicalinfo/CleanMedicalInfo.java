/*
 * Deletes all stored medical info through a fresh DeleteAllMedicalInfo. Its success runs a
 * TimedSubscriber subclass that first resets the MEDICAL_INFO sync type and then continues to the
 * timed subscriber. Failures go to a SyncErrorHandler wrapping the caller's subscriber.
 */
package velrato.android.virtuagym.structure.domain.cleanup.action.coach.medicalinfo;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.DeleteAllMedicalInfo;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;

import rx.SingleSubscriber;

public final class CleanMedicalInfo extends CleanupAction {
  public MedicalInfoInteractor medicalInfoRepository;

  @Override
  public final void call(SingleSubscriber<? super Long> singleSubscriber) {
    // A single operation feeds this subscriber, so unlike CleanCoachClients it needs no completion
    // counter.
    TimedSubscriber subscriber = new TimedSubscriber(singleSubscriber, "clean all medical info") {
      @Override
      public final void call() {
        // reset the medical info sync once the local data is cleaned
        SyncHelper.reset(SyncHelper.SyncType.MEDICAL_INFO);
        // The reset happens before super.call, so the caller is only reached after the medical
        // info sync has been reset.
        super.call();
      }
    };
    new DeleteAllMedicalInfo().execute().subscribe(subscriber, new SyncErrorHandler(singleSubscriber));
  }
}
