/*
 * Turns the selected medical info records into one save request each and combines them with
 * executeMultipleRequests. A successful save is followed by MarkMedicalInfoClean. On an error,
 * DeleteFailedMedicalInfo swaps in either a local delete or 0, so one record's failure does not
 * end its own chain in an error.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.sync;

import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

final class PutDirtyMedicalInfos<T, R> implements Func1 {
    final MedicalInfoSync sync;

    PutDirtyMedicalInfos(MedicalInfoSync medicalInfoSync) {
        this.sync = medicalInfoSync;
    }

    @Override
    public final Object call(Object obj) {
        List<MedicalInfo> list = (List) obj;
        MedicalInfoSync medicalInfoSync = this.sync;
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        Iterable<MedicalInfo> iterable = list;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (MedicalInfo medicalInfo : iterable) {
            // Read for each record, so an unset requester throws on the first record; the check
            // after the loop also covers an empty list.
            velrato.android.virtuagym.structure.domain.api.coach.medical.requester.MedicalInfoInteractor medicalInfoRequester = medicalInfoSync.requester;
            if (medicalInfoRequester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requester");
            }
            // Example: two dirty records give two chained requests. If the second returns not
            // found, it is deleted locally, while the first is marked clean if its save succeeded.
            Single putRequest = medicalInfoRequester.saveMedicalInfo(medicalInfo).flatMap((Func1) new MarkMedicalInfoClean(medicalInfoSync, medicalInfo)).onErrorResumeNext((Func1) new DeleteFailedMedicalInfo(medicalInfoSync, medicalInfo));
            Intrinsics.checkExpressionValueIsNotNull(putRequest, "requester.put(medicalInf…Fatal(medicalInfo, it) })");
            arrayList.add(putRequest);
        }
        List putRequests = (List) arrayList;
        if (medicalInfoSync.requester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requester");
        }
        Single<Number> executeMultipleRequests = velrato.android.virtuagym.structure.domain.api.coach.medical.requester.MedicalInfoInteractor.executeMultipleRequests(putRequests);
        Intrinsics.checkExpressionValueIsNotNull(executeMultipleRequests, "requester.executeMultipleRequests(putRequests)");
        return executeMultipleRequests;
    }
}
