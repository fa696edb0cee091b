/*
 * Exposes the member permissions download as a sync task of its own. When its Single is
 * subscribed, it runs MemberPermissionsSyncTask on the io scheduler. The result goes to a timed
 * subscriber and errors go to a SyncErrorHandler, both wrapping the caller's subscriber.
 */
package velrato.android.common.structure.domain.sync.task.memberpermissions;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public final class MemberPermissionsSingleSyncTask extends SyncTask {

    /**
     * Must be assigned before the Single is subscribed, or the subscription throws an
     * UninitializedPropertyAccessException that names this field.
     */
    public MemberPermissionsSyncTask downloadMemberPermissions;

    @Override
    public final Single<Number> createSyncObservable() {
        // The work is deferred until subscription, so the null check and the download run again
        // for each subscriber, not when createSyncObservable is called.
        Single single = Single.create((Single.OnSubscribe) new Single.OnSubscribe<Number>() {
            @Override
            public final void call(SingleSubscriber<? super Number> singleSubscriber) {
                MemberPermissionsSingleSyncTask task = MemberPermissionsSingleSyncTask.this;
                TimedSubscriber timedSubscriber = new TimedSubscriber(singleSubscriber, "member permissions sync task finished");
                SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
                MemberPermissionsSyncTask downloadMemberPermissions = task.downloadMemberPermissions;
                if (downloadMemberPermissions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("downloadMemberPermissions");
                }
                // subscribeOn and observeOn both use io, so the download and the handling of its
                // result both run off the subscribing thread.
                Single.create((Single.OnSubscribe) downloadMemberPermissions).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .subscribe((Action1) timedSubscriber, (Action1) errorHandler);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create { singleSu\u2026sions(singleSubscriber) }");
        return single;
    }
}
