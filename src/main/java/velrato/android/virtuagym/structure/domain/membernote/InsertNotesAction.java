/*
 * Func1 that ignores its input and returns the Single from MemberNotes.insertNotes for the notes
 * given to the constructor.
 */
package velrato.android.virtuagym.structure.domain.membernote;

import java.util.List;

import rx.functions.Func1;

public final class InsertNotesAction<T, R> implements Func1 {

    final MemberNotes memberNotes;

    final List notes;

    public InsertNotesAction(MemberNotes memberNotes,
                             List notes) {
        this.memberNotes = memberNotes;
        this.notes = notes;
    }

    @Override
    public final Object call(Object ignored) {
        // The insert Single is built only when call runs; the incoming value plays no part.
        return MemberNotes.insertNotes(notes);
    }
}
