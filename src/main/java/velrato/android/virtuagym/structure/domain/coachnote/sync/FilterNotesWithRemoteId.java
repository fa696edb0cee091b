/*
 * Drops every note whose memberId is still null after id resolution and keeps the rest in their
 * original order. ResolveCoachClientIds applies the shared INSTANCE to its zipped list.
 */
package velrato.android.virtuagym.structure.domain.coachnote.sync;

import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

final class FilterNotesWithRemoteId<T, R> implements Func1 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final FilterNotesWithRemoteId INSTANCE = new FilterNotesWithRemoteId();

    @Override
    public final Object call(Object obj) {
        List<MemberNote> list = (List) obj;
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        Iterable iterable = list;
        Collection arrayList = new ArrayList();
        for (Object next : iterable) {
            if (((MemberNote) next).memberId != null) {
                arrayList.add(next);
            }
        }
        return (List) arrayList;
    }
}
