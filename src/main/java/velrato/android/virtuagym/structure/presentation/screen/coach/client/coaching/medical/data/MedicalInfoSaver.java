package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.data;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.model.client.medicalinfo.MedicalInfoType;

import java.util.List;

import rx.functions.Func1;
import rx.Single;

/**
 * Writes medical info to the database.
 */
public final class MedicalInfoSaver {

    public MedicalInfoRepository medicalInfoRepository;
    public MedicalInfoInteractor dataMapper;
    public ProfileHelper transformer;

    public static long getLastSyncTime() {
        return Virtuagym.prefs.getLastSyncTime();
    }

    /**
     * Overwrites the stored row through replace rather than inserting, so saving an existing item
     * keeps one row per item.
     */
    public Single<?> saveMedicalInfo(MedicalInfo medicalInfo) {
        return dataMapper.replace(medicalInfo);
    }

    /**
     * Marks the row deleted instead of removing it; the emitted integer comes from markDeleted.
     */
    public Single<Integer> deleteMedicalInfo(MedicalInfo medicalInfo) {
        return dataMapper.markDeleted(medicalInfo);
    }

    /**
     * Soft-deletes every stored row of this type before inserting the new list, so the stored set
     * matches the list exactly; an empty list leaves nothing of the type.
     */
    public Single<Integer> replaceAllMedicalInfo(final MedicalInfoType type, final List<MedicalInfo> medicalInfos) {
        return RxUtils.applySchedulers(dataMapper.softDeleteAll(type).a(new Func1<Integer, Single<? extends Integer>>() {
            @Override
            public Single<? extends Integer> call(Integer integer) {
                return dataMapper.insert(medicalInfos);
            }
        }));
    }

}
