/*
 * Static entry points that wrap each medical_info write in a database operation object and return
 * its Single<Integer> result. The selected coach client is read through static CoachClientQuery
 * calls, so the coachClientRepository field is never read here. save chooses per record between
 * inserting and marking deleted. insert, saveOne and the private saveAll all build an
 * InsertMedicalInfo operation.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.db.BaseTable;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.ClearDirtyMedicalInfo;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.DeleteMedicalInfoById;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.InsertMedicalInfo;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MarkMedicalInfoDeleted;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MedicalInfoDeleter;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.ReplaceMedicalInfo;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.SetMedicalInfoGuid;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoKey;

import java.util.Collections;
import java.util.List;

import rx.Single;

public final class MedicalInfoInteractor extends BaseTable {

    public CoachClientQuery coachClientRepository;

    public static Single<Integer> upsertAll(List<MedicalInfo> medicalInfoList) {
        return new ReplaceMedicalInfo(medicalInfoList).execute();
    }

    public static Single<Integer> deleteByType(MedicalInfoKey type) {
        // The selected member's local and server ids are read at call time, so the result depends
        // on which coach client is selected when this runs.
        long localMemberId = CoachClientQuery.getSelectedLocalMemberId();
        long memberId = CoachClientQuery.getSelectedMemberId();
        return new MedicalInfoDeleter(localMemberId, memberId, type).execute();
    }

    public static Single<Integer> updateValue(MedicalInfo medicalInfo, String newValue) {
        // The record and the new value are both handed to SetMedicalInfoGuid.
        return new SetMedicalInfoGuid(medicalInfo, newValue).execute();
    }

    public static Single<Integer> save(@Nullable MedicalInfo medicalInfo) {
        // Entries known to the server (guid and id set) are marked deleted
        boolean isNewInfo = medicalInfo == null || (TextUtils.isEmpty(medicalInfo.guid) || medicalInfo.id == null);
        // A null record also counts as new, so saveOne hands InsertMedicalInfo a one-element list
        // that holds null.
        if (isNewInfo) {
            return saveOne(medicalInfo);
        } else {
            return new MarkMedicalInfoDeleted(Collections.singletonList(medicalInfo)).execute();
        }
    }

    public static Single<Integer> insert(MedicalInfo medicalInfo) {
        return new InsertMedicalInfo(Collections.singletonList(medicalInfo)).execute();
    }

    public static Single<Integer> deleteByLocalId(MedicalInfo medicalInfo) {
        return new DeleteMedicalInfoById(Collections.singletonList(medicalInfo)).execute();
    }

    /**
     * Unlike the other operations, this one receives the record itself rather than a list.
     */
    public static Single<Integer> clearDirty(MedicalInfo medicalInfo) {
        return new ClearDirtyMedicalInfo(medicalInfo).execute();
    }

    /**
     * Builds the same InsertMedicalInfo operation as insert, wrapping the record in a one-element
     * list.
     */
    public static Single<Integer> saveOne(MedicalInfo medicalInfo) {
        return saveAll(Collections.singletonList(medicalInfo));
    }

    private static Single<Integer> saveAll(List<MedicalInfo> medicalInfoList) {
        return new InsertMedicalInfo(medicalInfoList).execute();
    }

}
