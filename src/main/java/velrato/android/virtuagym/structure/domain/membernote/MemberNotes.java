/*
 * Static entry points that save or delete member notes by running SaveMemberNote or
 * DeleteMemberNote and returning their Single<Integer> counts. Single-note calls wrap the note in
 * a one-element list, so the batch and single paths share one query class. The nested
 * InsertNotesAction lets a notes insert follow an earlier reactive step.
 */
package velrato.android.virtuagym.structure.domain.membernote;

import velrato.android.common.structure.data.db.BaseTable;
import velrato.android.virtuagym.structure.domain.membernote.db.DeleteMemberNote;
import velrato.android.virtuagym.structure.domain.membernote.db.SaveMemberNote;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;

import java.util.Arrays;
import java.util.List;

import rx.Single;
import rx.functions.Func1;

public final class MemberNotes extends BaseTable {
    public static Single<Integer> insertNote(MemberNote note) {
        // Arrays.asList wraps the one note in a fixed-size list, so this path runs the same
        // SaveMemberNote as a batch insert.
        return insertNotes(Arrays.asList(note));
    }

    public static Single<Integer> insertNotes(List<MemberNote> memberNotes) {
        // The Single comes from execute on SaveMemberNote, and the count it emits is whatever that
        // query reports.
        return new SaveMemberNote(memberNotes).execute();
    }

    public static Single<Integer> deleteNote(MemberNote note) {
        // Deletion goes through DeleteMemberNote with a one-element list holding the note.
        return new DeleteMemberNote(Arrays.asList(note)).execute();
    }

    /**
     * Inserts the given notes once the step before it has emitted; that step's value is not used.
     */
    public static final class InsertNotesAction implements Func1<Object, Single<Integer>> {
        private final List<MemberNote> notesToInsert;

        public InsertNotesAction(MemberNotes memberNotes, List<MemberNote> notesToInsert) {
            this.notesToInsert = notesToInsert;
        }

        @Override
        public Single<Integer> call(Object previousResult) {
            // Calls the outer class's static insertNotes with the list stored at construction.
            return insertNotes(notesToInsert);
        }
    }
}
