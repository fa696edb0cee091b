/*
 * Clears every stored check-in barcode. call runs a fresh ClearAllOperation and hands success to a
 * TimedSubscriber labelled for this step and failure to a SyncErrorHandler, and both of them wrap
 * the caller's subscriber.
 */
package velrato.android.virtuagym.structure.domain.cleanup.action;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.checkin.CheckInBarcodeWriter;
import velrato.android.common.structure.domain.db.checkin.ops.ClearAllOperation;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import rx.SingleSubscriber;

public final class CleanCheckinBarcodes extends CleanupAction {
  public CheckInBarcodeWriter checkinBarcodeTable;

  @Override
  public final void call(SingleSubscriber<? super Long> singleSubscriber) {
    TimedSubscriber subscriber = new TimedSubscriber<>(singleSubscriber, "clean all checkin barcodes");
    // Both handlers wrap the same caller subscriber, so this single operation reaches the caller
    // through one of the two paths.
    new ClearAllOperation().execute()
        .subscribe(subscriber, new SyncErrorHandler(singleSubscriber));
  }
}
