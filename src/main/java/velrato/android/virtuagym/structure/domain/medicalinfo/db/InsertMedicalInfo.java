/*
 * Writes MedicalInfo items into medical_info with SQLite replace, keeping an item's local _id when
 * it has one. countItem handles one item and reports 1 when the row was written and 0 when not.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import android.content.ContentValues;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.virtuagym.injection.DomainInjectionComponent;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoMapper;

import java.util.List;

import javax.inject.Inject;

public final class InsertMedicalInfo extends ListCountQuery {
    @Inject public MedicalInfoMapper mapper;
    public InsertMedicalInfo(List medicalInfo) {
        super(medicalInfo);
        // Builds an injection component from the shared application component and fills the mapper
        // field.
        DomainInjectionComponent.builder().applicationComponent(ComponentHolder.component).build()
                .inject(this);
    }

    @Override
    public final int countItem(Object medicalInfoObj) {
        MedicalInfo medicalInfo = (MedicalInfo) medicalInfoObj;

        Long localId = medicalInfo.id;
        ContentValues values = MedicalInfoMapper.toContentValues(medicalInfo);

        // With a local id, replace overwrites the row that has that _id; without one, _id is left
        // out and the database assigns a new one.
        if (localId != null) {
            values.put("_id", localId);
        }

        // replace returns the new row id or -1 on failure, so a positive id becomes 1 and a
        // failure becomes 0.
        return (database.replace("medical_info", null, values) > 0) ? 1 : 0;
    }
}
