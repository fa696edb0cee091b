/*
 * Error step for a medical info save. A not-found ApiException deletes the local record by its
 * local id. Any other error is replaced by a single 0, so the record keeps its dirty state for the
 * next sync.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.sync;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

final class DeleteFailedMedicalInfo<T, R> implements Func1 {
    final MedicalInfoSync sync;
    final MedicalInfo medicalInfo;

    DeleteFailedMedicalInfo(MedicalInfoSync medicalInfoSync, MedicalInfo medicalInfo) {
        this.sync = medicalInfoSync;
        this.medicalInfo = medicalInfo;
    }

    @Override
    public final Object call(Object obj) {
        Throwable th = (Throwable) obj;
        Single<Integer> deleteRequest;
        MedicalInfoSync medicalInfoSync = this.sync;
        MedicalInfo medicalInfo = this.medicalInfo;
        Intrinsics.checkExpressionValueIsNotNull(th, "it");
        // Example: an ApiException reporting not found goes on to the delete, while a network
        // error or an ApiException with another status returns 0.
        if (!(th instanceof ApiException) || !((ApiException) th).isNotFound()) {
            Single<Integer> just = ScalarSynchronousSingle.create((Integer) 0);
            Intrinsics.checkExpressionValueIsNotNull(just, "Single.just(0)");
            return just;
        }
        if (medicalInfoSync.dataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
        }
        deleteRequest = MedicalInfoInteractor.deleteByLocalId(medicalInfo);
        Intrinsics.checkExpressionValueIsNotNull(deleteRequest, "dataMapper.deleteByLocalId(medicalInfo)");
        return deleteRequest;
    }
}
