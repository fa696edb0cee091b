/*
 * Flags medical_info rows by local _id, leaving them in the table. countItem handles one item and
 * returns the rows updated, 0 when no row has that id.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

import java.util.List;

/**
 * Marks the medical info as deleted and dirty in the database.
 */
public final class MarkMedicalInfoDeleted extends ListCountQuery {
    public MarkMedicalInfoDeleted(List medicalInfo) {
        super(medicalInfo);
    }

    @Override
    public final int countItem(Object noteObj) {
        MedicalInfo note = (MedicalInfo) noteObj;
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        values.put("dirty", 1);
        // The edit time is set in milliseconds since the epoch, taken when this item is processed.
        values.put("timestamp_edit", System.currentTimeMillis());
        return database.update(
                "medical_info", values, "_id = ?", new String[] { String.valueOf(note.id) });
    }
}
