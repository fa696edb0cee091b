/*
 * Sets dirty to false on the one medical_info row whose _id equals the given MedicalInfo's local
 * id, and countRows returns how many rows the update changed.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

public final class ClearDirtyMedicalInfo extends CountQuery {
    private final MedicalInfo medicalInfo;

    public ClearDirtyMedicalInfo(MedicalInfo medicalInfo) {
        this.medicalInfo = medicalInfo;
    }

    @Override
    public final int countRows() {
        ContentValues values = new ContentValues();
        values.put("dirty", false);
        // The id is unboxed to a primitive long here, so a MedicalInfo whose id is null throws
        // NullPointerException before any update is issued.
        long localId = medicalInfo.id;
        return database.update("medical_info", values, buildWhereClause("_id", localId), buildWhereArgs(localId));
    }
}
