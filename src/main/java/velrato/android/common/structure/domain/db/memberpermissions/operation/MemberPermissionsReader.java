/*
 * Builds MemberDescriptor values, each holding a club id, a member id and a permission technical
 * name. fromCursor maps one database row, reading columns by the names MemberPermissionsTable
 * exposes, so column order in the query does not matter. fromJsonModel expands one JSON model into
 * one descriptor per permission, and every descriptor shares the given club and member ids.
 */
package velrato.android.common.structure.domain.db.memberpermissions.operation;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.domain.api.memberpermissions.jsonmodel.MemberPermissionsJsonModel;
import velrato.android.common.structure.domain.db.memberpermissions.MemberPermissionsTable;
import velrato.android.common.structure.domain.model.member.MemberDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads a member permission from the database
 */
public final class MemberPermissionsReader extends CursorMapper implements CursorMapper.CursorConverter {
    @Override
    public final Object fromCursor(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        long clubId = CursorReader.readLong(cursor, MemberPermissionsTable.getClubIdColumn());
        long memberId = CursorReader.readLong(cursor, MemberPermissionsTable.getMemberIdColumn());
        String technicalName = CursorReader.readString(cursor, MemberPermissionsTable.getTechnicalNameColumn());
        // A null technical_name value throws IllegalStateException here, so no descriptor is built
        // with a null name.
        Intrinsics.checkExpressionValueIsNotNull((Object) technicalName, "getString(cursor, Member\u2026ionsTable.TECHNICAL_NAME)");
        return new MemberDescriptor(clubId, memberId, technicalName);
    }

    /**
     * Example: clubId 5, memberId 9 and permissions ["a","b"] give [(5,9,"a"), (5,9,"b")] in list
     * order. An empty list gives an empty list, and a null list throws.
     */
    public static List<MemberDescriptor> fromJsonModel(long clubId, long memberId, MemberPermissionsJsonModel jsonModel) {
        Intrinsics.checkParameterIsNotNull(jsonModel, "jsonModel");
        List<String> list = jsonModel.permissions;
        Intrinsics.checkExpressionValueIsNotNull(list, "jsonModel.member_permissions");
        Iterable<String> iterable = list;
        // For a Collection the initial capacity is its size; 10 is used only for other iterables.
        Collection<MemberDescriptor> arrayList = new ArrayList<MemberDescriptor>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String str : iterable) {
            // One null entry throws, so no partial list is returned.
            Intrinsics.checkExpressionValueIsNotNull((Object) str, "technicalName");
            arrayList.add(new MemberDescriptor(clubId, memberId, str));
        }
        return (List) arrayList;
    }
}
