/*
 * Empties the medical_info table and returns how many rows were removed.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import velrato.android.common.structure.data.db.query.CountQuery;

public final class DeleteAllMedicalInfo extends CountQuery {
    @Override
    public final int countRows() {
        // A null where-clause and null arguments match every row.
        return database.delete("medical_info", null, null);
    }
}
