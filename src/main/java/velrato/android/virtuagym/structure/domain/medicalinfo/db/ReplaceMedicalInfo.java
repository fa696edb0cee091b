/*
 * Writes MedicalInfo items into medical_info with SQLite replace, using only the columns
 * MedicalInfoMapper produces. countItem reports 1 per row written and 0 on failure.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.virtuagym.injection.DomainInjectionComponent;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoMapper;

import java.util.List;

import javax.inject.Inject;

public final class ReplaceMedicalInfo extends ListCountQuery {

    @Inject
    public MedicalInfoMapper mapper;

    public ReplaceMedicalInfo(List medicalInfo) {
        super(medicalInfo);
        DomainInjectionComponent.builder().applicationComponent(ComponentHolder.component).build()
                .inject(this);
    }

    @Override
    public final int countItem(Object noteObj) {
        MedicalInfo note = (MedicalInfo) noteObj;
        // Unlike InsertMedicalInfo, no _id is added to the values. replace removes any row that
        // conflicts on a unique constraint before inserting, and it returns -1 on failure, which
        // maps to 0.
        return (database.replace("medical_info", null,
                MedicalInfoMapper.toContentValues(note)) > 0) ? 1 : 0;
    }
}
