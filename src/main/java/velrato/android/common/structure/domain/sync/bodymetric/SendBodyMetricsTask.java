/*
 * Pushes local body metric changes to the server without downloading anything. send wraps
 * SendBodyMetrics in a Single. When subscribed, SendBodyMetrics merges the deleted sender and the
 * unsynced sender on the io scheduler. Errors are routed to a SyncErrorHandler and completion to a
 * TimedSubscriber, and both wrap the caller's subscriber. Both sender fields must be assigned
 * before the Single is subscribed.
 */
package velrato.android.common.structure.domain.sync.bodymetric;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public final class SendBodyMetricsTask extends SyncTask {
    public SendDeletedBodyMetrics deletedSender;
    public SendUnsyncedBodyMetrics unsyncedSender;

    @Override
    public final Single<Number> createSyncObservable() {
        return send();
    }

    public final Single<Number> send() {
        Single<Number> single = Single.create((Single.OnSubscribe) new SendBodyMetrics());
        // Kotlin runtime null check on the created Single. It throws if Single.create returned
        // null.
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create(SendBodyMetrics())");
        return single;
    }

    final class SendBodyMetrics implements Single.OnSubscribe {
        public SendBodyMetrics() {
        }

        @Override
        public final void call(Object obj) {
            SingleSubscriber kVar = (SingleSubscriber) obj;
            Intrinsics.checkParameterIsNotNull(kVar, "singleSubscriber");
            Logger.info("Run send bodymetrics sync task");
            TimedSubscriber timedSubscriber = new TimedSubscriber<>(kVar, "send bodymetrics sync task finished");
            SyncErrorHandler syncErrorHandler = new SyncErrorHandler(kVar);
            SendDeletedBodyMetrics sendDeletedBodyMetrics = SendBodyMetricsTask.this.deletedSender;
            if (sendDeletedBodyMetrics == null) {
                // Throws Kotlin's UninitializedPropertyAccessException before any query or request
                // starts when the field was never assigned. The same check guards the unsynced
                // sender below.
                Intrinsics.throwUninitializedPropertyAccessException("sendDeletedBodyMetrics");
            }
            Single sendDeleted = Single.create((Single.OnSubscribe) sendDeletedBodyMetrics);
            SendUnsyncedBodyMetrics sendUnsyncedBodyMetrics = SendBodyMetricsTask.this.unsyncedSender;
            if (sendUnsyncedBodyMetrics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sendUnSyncedBodyMetrics");
            }
            // merge subscribes to both sends rather than running them in a fixed order. Emitted
            // values are dropped by the empty action, so only completion or an error reaches the
            // caller.
            Single.merge(sendDeleted, Single.create((Single.OnSubscribe) sendUnsyncedBodyMetrics)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe(rx.functions.Actions.empty(), syncErrorHandler, timedSubscriber);
        }
    }
}
