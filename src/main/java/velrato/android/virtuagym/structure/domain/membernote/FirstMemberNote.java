/*
 * Func1 that takes a list of notes and returns its first element as a MemberNote, held in a shared
 * instance.
 */
package velrato.android.virtuagym.structure.domain.membernote;

import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;

import java.util.List;

import kotlin.collections.CollectionsKt;

import rx.functions.Func1;

public final class FirstMemberNote<T, R> implements Func1<T, R> {
    public static final FirstMemberNote INSTANCE = new FirstMemberNote<>();
    FirstMemberNote() {}

    @Override
    public final Object call(Object notes) {
        List list = (List) notes;
        // CollectionsKt.first throws NoSuchElementException on an empty list, so the input must
        // hold at least one note.
        return (MemberNote) CollectionsKt.first(list);
    }
}
