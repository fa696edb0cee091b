/*
 * Success step for a medical info save. It ignores the server response and clears the record's
 * dirty flag through MedicalInfoInteractor.clearDirty, so the record drops out of
 * MedicalInfoSync's dirty query.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.sync;

import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

final class MarkMedicalInfoClean<T, R> implements Func1 {
    final MedicalInfoSync sync;
    final MedicalInfo medicalInfo;

    MarkMedicalInfoClean(MedicalInfoSync medicalInfoSync, MedicalInfo medicalInfo) {
        this.sync = medicalInfoSync;
        this.medicalInfo = medicalInfo;
    }

    @Override
    public final Object call(Object obj) {
        MedicalInfoSync medicalInfoSync = this.sync;
        MedicalInfo medicalInfo = this.medicalInfo;
        // An unset dataMapper throws UninitializedPropertyAccessException before the record is
        // touched.
        if (medicalInfoSync.dataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
        }
        Single<Integer> markClean = MedicalInfoInteractor.clearDirty(medicalInfo);
        Intrinsics.checkExpressionValueIsNotNull(markClean, "dataMapper.markClean(medicalInfo)");
        return markClean;
    }
}
