/*
 * Maps a list of permissions JSON models to one flat list of reader results for a fixed club and
 * member. Each model goes through MemberPermissionsReader.fromJsonModel with the stored ids, and
 * the per-model results are then joined together.
 */
package velrato.android.common.structure.domain.api.memberpermissions.sync;

import velrato.android.common.structure.domain.api.memberpermissions.jsonmodel.MemberPermissionsJsonModel;
import velrato.android.common.structure.domain.db.memberpermissions.operation.MemberPermissionsReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import rx.functions.Func1;

/**
 * Converts the fetched JSON models into member permission models for the given club and member.
 */
public final class ModelMapper<T, R> implements Func1<T, R> {

    final MemberPermissionsResult result;
    final long clubId;
    final long memberId;

    public ModelMapper(MemberPermissionsResult result, long clubId, long memberId) {
        this.result = result;
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    public final Object call(Object value) {
        // The input must be a List; any other value fails with a ClassCastException.
        List list = (List) value;
        Iterable iterable = (Iterable) list;
        // The buffer is sized to the list's size, and the fallback of 10 applies only to iterables
        // that are not collections.
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (MemberPermissionsJsonModel model : (Iterable<MemberPermissionsJsonModel>) iterable) {
            // Each call gives an iterable of entries for this club and member, so the buffer holds
            // a list of groups rather than single items.
            collection.add(MemberPermissionsReader.fromJsonModel(clubId, memberId, model));
        }
        // flatten joins the groups in order; two models giving three entries each yield one list
        // of six, and an empty input yields an empty list.
        return CollectionsKt.flatten((Iterable) (List) collection);
    }
}
