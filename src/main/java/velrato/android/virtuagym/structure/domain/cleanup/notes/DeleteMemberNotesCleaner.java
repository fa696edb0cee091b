/*
 * Cleanup step that deletes every stored member note through DeleteAllMemberNotes, with the result
 * passed through a labelled TimedSubscriber.
 */
package velrato.android.virtuagym.structure.domain.cleanup.notes;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.virtuagym.structure.domain.membernote.MemberNotes;
import velrato.android.virtuagym.structure.domain.membernote.db.DeleteAllMemberNotes;

import rx.SingleSubscriber;

public final class DeleteMemberNotesCleaner extends CleanupAction {

    public MemberNotes notesDeleter;

    @Override
    public final void call(SingleSubscriber<? super Long> subscriber) {
        // The label names this step for the wrapper, which forwards the delete's result to the
        // given subscriber.
        final TimedSubscriber timedSubscriber = new TimedSubscriber<>(subscriber, "clean all member notes");

        // The delete result and its timing go to the given subscriber, and so do errors.
        new DeleteAllMemberNotes().execute().subscribe(timedSubscriber, new SyncErrorHandler(subscriber));
    }
}
