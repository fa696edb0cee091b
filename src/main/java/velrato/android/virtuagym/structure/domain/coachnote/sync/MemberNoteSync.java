/*
 * Sync task for coach client notes. Each subscription to the single from startSync first pushes
 * locally changed notes through UnsyncedMemberNoteSync, then downloads fresh notes through
 * CoachClientNoteDownload, all on the io scheduler. Both injected steps must be set before the
 * task runs.
 */
package velrato.android.virtuagym.structure.domain.coachnote.sync;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public final class MemberNoteSync extends SyncTask {
    public CoachClientNoteDownload noteDownloadSync;
    public UnsyncedMemberNoteSync unsyncedNotesSync;

    @Override
    public final Single<Number> createSyncObservable() {
        return startSync();
    }

    public Single<Number> startSync() {
        Logger.logInfo("Run coach client member note sync task");
        // Nothing runs until the returned single is subscribed, and each subscription repeats both
        // steps.
        return Single.create(new MemberNoteSyncOnSubscribe());
    }

    private final class MemberNoteSyncOnSubscribe implements Single.OnSubscribe {
        @Override
        public void call(Object obj) {
            SingleSubscriber singleSubscriber = (SingleSubscriber) obj;
            // Emitted counts are ignored; only errors and completion are reported.
            Action1 emptyAction = Actions.empty();
            SyncErrorHandler syncErrorHandler = new SyncErrorHandler(singleSubscriber);
            // concat subscribes to the download only after the push completes. An error in the
            // push therefore reaches syncErrorHandler and the download is skipped.
            TimedSubscriber timedSubscriber = new TimedSubscriber(singleSubscriber, "coach client member note sync task finished");
            // Local changes are pushed before the notes are downloaded again
            Single.concat(Single.create(MemberNoteSync.this.unsyncedNotesSync), Single.create(MemberNoteSync.this.noteDownloadSync)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(emptyAction, syncErrorHandler, timedSubscriber);
        }
    }
}
