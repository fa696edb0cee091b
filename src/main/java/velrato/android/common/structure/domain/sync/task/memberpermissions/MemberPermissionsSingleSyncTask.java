package velrato.android.common.structure.domain.sync.task.memberpermissions;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import kotlin.d.b.g;

import rx.b.b_2;
import rx.j;
import rx.k;
import rx.schedulers.Schedulers;

/**
 * Runs the member permissions download as its own sync, separately from other tasks.
 */
public final class MemberPermissionsSingleSyncTask extends SyncTask {

    public MemberPermissionsSyncTask downloadMemberPermissions;

    @Override
    public final j<Number> createSyncObservable() {
        // The work starts only on subscription, and each subscription starts a new download.
        j single = j.a((j.a_2) new j.a_2<Number>() {
            @Override
            public final void call(k<? super Number> singleSubscriber) {
                MemberPermissionsSingleSyncTask task = MemberPermissionsSingleSyncTask.this;
                TimedSubscriber timedSubscriber = new TimedSubscriber(singleSubscriber, "member permissions sync task finished");
                SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
                MemberPermissionsSyncTask downloadMemberPermissions = task.downloadMemberPermissions;
                if (downloadMemberPermissions == null) {
                    g.a("downloadMemberPermissions");
                }
                // Subscribing and observing both happen on the io scheduler, so the request and
                // the preference write stay off the calling thread.
                j.a((j.a_2) downloadMemberPermissions).b(Schedulers.io()).a(Schedulers.io())
                        .a((b_2) timedSubscriber, (b_2) errorHandler);
            }
        });
        g.a(single, "Single.create { singleSu\u2026sions(singleSubscriber) }");
        return single;
    }
}
