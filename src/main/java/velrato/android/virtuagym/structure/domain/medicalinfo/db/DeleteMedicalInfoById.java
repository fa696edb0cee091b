/*
 * Deletes medical_info rows by local _id for the MedicalInfo items passed to the constructor;
 * countItem handles one item and returns the rows removed.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

import java.util.List;

public final class DeleteMedicalInfoById extends ListCountQuery {
    @Override
    public final int countItem(Object noteObj) {
        MedicalInfo note = (MedicalInfo) noteObj;
        // String.valueOf turns the Long id into its decimal text, and a null id into the text
        // "null".
        return database.delete(
                "medical_info",
                "_id = ?",
                new String[] { String.valueOf(note.id) }
        );
    }

    public DeleteMedicalInfoById(List medicalInfo) {
        super(medicalInfo);
    }
}
