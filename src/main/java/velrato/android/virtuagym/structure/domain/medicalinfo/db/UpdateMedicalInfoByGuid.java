/*
 * Overwrites medical_info rows whose guid equals the given MedicalInfo's guid with all columns
 * from MedicalInfoMapper, so the row is found without its local _id. countItem returns the rows
 * updated.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.db;

import android.content.ContentValues;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.virtuagym.injection.DomainInjectionComponent;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoMapper;

import java.util.Collections;

import javax.inject.Inject;

public final class UpdateMedicalInfoByGuid extends ListCountQuery {

    @Inject
    public MedicalInfoMapper mapper;

    public UpdateMedicalInfoByGuid(MedicalInfo medicalInfo) {
        // The single item is wrapped in a one-element immutable list, the form the list-based base
        // class takes.
        super(Collections.singletonList(medicalInfo));
        DomainInjectionComponent.builder().applicationComponent(ComponentHolder.component).build().inject(this);
    }

    @Override
    public final int countItem(Object medicalInfoObject) {
        MedicalInfo medicalInfo = (MedicalInfo) medicalInfoObject;
        String noteGuid = medicalInfo.guid;

        ContentValues values = MedicalInfoMapper.toContentValues(medicalInfo);

        // The format yields the clause "guid = ?".
        String whereClause = String.format("%s = ?", "guid");
        String[] whereArgs = { noteGuid };

        // Returns 0 when no local row carries that guid; the update never inserts.
        return database.update("medical_info", values, whereClause, whereArgs);
    }
}
