/*
 * Converts medical entries between database rows, ContentValues and API models. fromCursor reads a
 * row by column name into a MedicalInfo, and toContentValues writes the same columns back.
 * fromJsonModels builds entries from server JSON models with no local ids and dirty set to false.
 * toApiModel wraps an entry in a request body.
 */
package velrato.android.virtuagym.structure.domain.model.medical;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel.MedicalInfoJsonModel;
import velrato.android.virtuagym.structure.domain.api.coach.medical.requestbody.MedicalInfoBody;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MedicalInfoMapper extends CursorMapper implements CursorMapper.CursorConverter, CursorMapper.JsonListConverter {
    @Override
    public final Object fromCursor(Cursor cursor) {
        // Raw column values go straight to the MedicalInfo constructor, which turns non-positive
        // ids and zero timestamps into null.
        Long id = CursorReader.getLong(cursor, "_id");
        String guid = CursorReader.getString(cursor, "guid");
        Long localMemberId = CursorReader.getLong(cursor, "local_member_id");
        Long memberId = CursorReader.getLong(cursor, "member_id");
        long clubId = CursorReader.getLong(cursor, "club_id");
        String type = CursorReader.getString(cursor, "type");
        String value = CursorReader.getString(cursor, "value");
        // The constructor calls setValue before it applies timestampEdit and dirty, so the edit
        // time and dirty flag read from the row replace the ones setValue just set.
        return new MedicalInfo(id, guid, localMemberId, memberId, clubId, type, value, Timestamp.fromMillis(CursorReader.getLong(cursor, "timestamp_created")), Timestamp.fromMillis(CursorReader.getLong(cursor, "timestamp_edit")), Timestamp.fromMillis(CursorReader.getLong(cursor, "timestamp_end_date")), CursorReader.getBoolean(cursor, "deleted"), CursorReader.getBoolean(cursor, "dirty"));
    }

    public static ContentValues toContentValues(MedicalInfo medicalInfo) {
        ContentValues values = new ContentValues();
        // _id is written only when known, so an entry without a local id carries no _id column at
        // all.
        if (medicalInfo.id != null) {
            values.put("_id", medicalInfo.id);
        }
        values.put("guid", medicalInfo.guid);
        values.put("local_member_id", medicalInfo.localMemberId);
        values.put("member_id", medicalInfo.memberId);
        values.put("club_id", Long.valueOf(medicalInfo.clubId));
        values.put("type", medicalInfo.type);
        values.put("value", medicalInfo.value);
        Timestamp timestamp = medicalInfo.timestampCreated;
        // A null timestamp is written as a NULL column rather than as 0.
        values.put("timestamp_created", timestamp != null ? Long.valueOf(timestamp.getMillis()) : null);
        Timestamp timestamp2 = medicalInfo.timestampEdit;
        values.put("timestamp_edit", timestamp2 != null ? Long.valueOf(timestamp2.getMillis()) : null);
        Timestamp timestamp3 = medicalInfo.timestampEndDate;
        values.put("timestamp_end_date", timestamp3 != null ? Long.valueOf(timestamp3.getMillis()) : null);
        values.put("deleted", Boolean.valueOf(medicalInfo.deleted));
        values.put("dirty", Boolean.valueOf(medicalInfo.dirty));
        return values;
    }

    @Override
    public final List fromJsonModels(List jsonModels) {
        Iterable models = (Iterable) jsonModels;
        // Pre-sizes the list to the input size; collectionSizeOrDefault falls back to 10 only when
        // the iterable is not a Collection.
        Collection result = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(models, 10));
        for (MedicalInfoJsonModel jsonModel : (Iterable<MedicalInfoJsonModel>) models) {
            // Server entries get a null id, localMemberId and edit timestamp, and dirty false,
            // which overrides the true that setValue sets inside the constructor; timestamps here
            // are read as milliseconds, unlike member notes, which use seconds.
            result.add(new MedicalInfo(null, jsonModel.guid, null, jsonModel.memberId, jsonModel.clubId, jsonModel.type, jsonModel.value, Timestamp.fromMillis(jsonModel.timestampCreated), null, Timestamp.fromMillis(jsonModel.timestampEndDate), jsonModel.deleted, false));
        }
        return (List) result;
    }

    /**
     * The request body is built from the whole entry.
     */
    public static MedicalInfoBody toApiModel(MedicalInfo medicalInfo) {
        return new MedicalInfoBody(medicalInfo);
    }
}
