/*
 * Bundles the medical-info writes the presenter needs: saving one record through the interactor,
 * marking one record deleted, and replacing every record of one key. getLastSyncTime supplies the
 * long value the presenter passes to the factory when it builds new records.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.data;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MarkMedicalInfoDeleted;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoKey;

import java.util.Collections;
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

    /**
     * Returns the primary-club value from the app preferences, which the presenter passes to
     * MedicalInfoFactory for every record it creates.
     */
    public static long getLastSyncTime() {
        return VelratoAppBase.prefs.getPrimaryClub();
    }

    public Single<?> saveMedicalInfo(MedicalInfo medicalInfo) {
        return dataMapper.saveOne(medicalInfo);
    }

    public Single<Integer> deleteMedicalInfo(MedicalInfo medicalInfo) {
        // The single record is wrapped in a one-element list for MarkMedicalInfoDeleted, and the
        // Integer it emits is passed through.
        return new MarkMedicalInfoDeleted(Collections.singletonList(medicalInfo)).execute();
    }

    public Single<Integer> replaceAllMedicalInfo(final MedicalInfoKey type, final List<MedicalInfo> medicalInfos) {
        // flatMap starts upsertAll only after deleteByType emits, so old rows of this key are
        // removed before the new ones are written. If the delete fails, the upsert never runs. The
        // delete count is ignored, and the upsert's Integer is the result.
        return RxUtils.applySchedulers(dataMapper.deleteByType(type).flatMap(new Func1<Integer, Single<? extends Integer>>() {
            @Override
            public Single<? extends Integer> call(Integer integer) {
                return dataMapper.upsertAll(medicalInfos);
            }
        }));
    }

}
