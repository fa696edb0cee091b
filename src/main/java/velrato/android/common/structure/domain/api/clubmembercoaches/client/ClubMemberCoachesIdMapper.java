/*
 * Turns each coach model's coachMemberId into a boxed Long in a new list, keeping input order and
 * any duplicates; the single stateless INSTANCE serves as the last map step of the coach-id
 * request.
 */
package velrato.android.common.structure.domain.api.clubmembercoaches.client;

import velrato.android.common.structure.domain.api.clubmembercoaches.jsonmodel.ClubMemberCoachesJsonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

// Maps a list of parsed coach models to their coach member ids.
final class ClubMemberCoachesIdMapper<T, R> implements Func1<T, R> {
    public static final ClubMemberCoachesIdMapper INSTANCE = new ClubMemberCoachesIdMapper();

    @Override
    public final Object call(Object o) {
        List<ClubMemberCoachesJsonModel> list = (List) o;
        // A null list fails here with an exception instead of giving an empty result; an empty
        // list gives an empty list.
        Intrinsics.checkExpressionValueIsNotNull((Object) list, "it");
        Iterable<ClubMemberCoachesJsonModel> iterable = list;
        // Capacity is the list's size when the input is a collection, else 10, so the copy needs
        // no resizing.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ClubMemberCoachesJsonModel clubMemberCoachesJsonModel : iterable) {
            arrayList.add(Long.valueOf(clubMemberCoachesJsonModel.coachMemberId));
        }
        return (List) arrayList;
    }
}
