/*
 * Pushes changed medical info records to the server. Rows of medical_info are selected with the
 * query built here and handed to PutDirtyMedicalInfos. That step saves each record and then marks
 * it clean or handles its failure. The outcome reaches the subscriber through timedSubscriber or
 * syncErrorHandler.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.sync;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public final class MedicalInfoSync implements Single.OnSubscribe {
    /**
     * Local data access; the success and failure steps check that it is set before they update or
     * delete records.
     */
    public MedicalInfoInteractor dataMapper;
    /**
     * The API requester class, which shares the simple name of dataMapper's type;
     * PutDirtyMedicalInfos calls its saveMedicalInfo.
     */
    public velrato.android.virtuagym.structure.domain.api.coach.medical.requester.MedicalInfoInteractor requester;
    public MedicalInfoRepository repository;

    @Override
    public void call(Object obj) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) obj;
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        TimedSubscriber timedSubscriber = new TimedSubscriber(singleSubscriber, "updated medical info synced");
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(singleSubscriber);
        MedicalInfoRepository medicalInfoRepository = this.repository;
        // An unset repository throws UninitializedPropertyAccessException before the query is
        // built.
        if (medicalInfoRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        String[] strArr = {"medical_info"};
        QueryBuilder builtQuery = new QueryBuilder().select().from(strArr).where("guid");
        Intrinsics.checkExpressionValueIsNotNull(builtQuery, "QueryBuilder()\n      …re(MedicalInfoTable.GUID)");
        // Only dirty, non-deleted medical infos that have a guid are pushed
        QueryBuilder.BuiltQuery query = builtQuery.isNotNull().and("dirty").equalTo((Object) 1).and("deleted").equalTo((Object) 0).build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");
        medicalInfoRepository.select(query).flatMap((Func1) new PutDirtyMedicalInfos(this)).subscribe((Action1) timedSubscriber, (Action1) syncErrorHandler);
    }
}
