/*
 * Stores a guid on the medical_info row whose _id matches the given MedicalInfo and clears its
 * dirty flag in the same update. countRows returns the number of rows changed.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import android.content.ContentValues;
import android.text.TextUtils;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

public final class SetMedicalInfoGuid extends CountQuery {
    private final String guid;
    private final MedicalInfo medicalInfo;

    public SetMedicalInfoGuid(MedicalInfo medicalInfo, String guid) {
        this.medicalInfo = medicalInfo;
        this.guid = guid;
    }

    @Override
    public final int countRows() {
        // A null or empty guid writes nothing and reports 0 rows; TextUtils.isEmpty already
        // returns true for null.
        if (guid == null || TextUtils.isEmpty(guid)) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("guid", guid);
        values.put("dirty", false);
        // Unboxing to long means a MedicalInfo with a null local id throws NullPointerException
        // here.
        long localId = medicalInfo.id;
        return database.update(
                "medical_info",
                values,
                buildWhereClause("_id", localId),
                buildWhereArgs(localId)
        );
    }
}
