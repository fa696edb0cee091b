/*
 * Deletes medical_info rows by guid for the MedicalInfo items passed to the constructor; countItem
 * handles one item and returns how many rows it removed.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

import java.util.List;

public final class DeleteMedicalInfoByGuid extends ListCountQuery {
    @Override
    public final int countItem(Object noteObj) {
        MedicalInfo note = (MedicalInfo) noteObj;
        // The guid is bound as an argument; String.valueOf sends a null guid as the text "null"
        // instead of throwing.
        return database.delete(
                "medical_info",
                "guid = ?",
                new String[] { String.valueOf(note.guid) }
        );
    }

    public DeleteMedicalInfoByGuid(List medicalInfo) {
        super(medicalInfo);
    }
}
