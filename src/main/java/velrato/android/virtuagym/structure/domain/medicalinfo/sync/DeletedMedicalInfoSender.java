/*
 * Pushes locally deleted medical info records to the server and then removes them from the local
 * store. When subscribed, it selects the medical_info rows that have a guid and are marked both
 * dirty and deleted. It builds one request chain per row and hands the whole list to the
 * requester's executeMultipleRequests. The combined result goes to a TimedSubscriber and any error
 * to a SyncErrorHandler. Both wrap the same incoming subscriber, so that subscriber receives the
 * outcome of this step either way.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.sync;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public final class DeletedMedicalInfoSender implements Single.OnSubscribe {

    public MedicalInfoRepository repository;
    public velrato.android.virtuagym.structure.domain.api.coach.medical.requester.MedicalInfoInteractor requester;
    public MedicalInfoInteractor dataMapper;

    @Override
    public final void call(Object singleSubscriber) {
        TimedSubscriber timedSubscriber = new TimedSubscriber((SingleSubscriber) singleSubscriber, "deleted medical info send");
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler((SingleSubscriber) singleSubscriber);

        // Rows without a guid are excluded. The query requires guid not null, dirty = 1 and
        // deleted = 1 all at once.
        QueryBuilder preQuery = (new QueryBuilder()).select().from(new String[]{"medical_info"}).where("guid");
        QueryBuilder.BuiltQuery query = preQuery.isNotNull().and("dirty").equalTo((Object) 1).and("deleted").equalTo((Object) 1).build();

        this.repository.select(query).flatMap((Func1) (new Func1() {
            @Override
            public final Object call(Object o) {
                List it = (List) o;
                Iterable medicalInfos = (Iterable) it;
                // The list is presized to the input size through collectionSizeOrDefault, which
                // falls back to 10 only when the size is unknown; an empty query result produces
                // an empty request list.
                Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(medicalInfos, 10)));
                Iterator iterator = medicalInfos.iterator();

                while(iterator.hasNext()) {
                    Object item = iterator.next();
                    MedicalInfo medicalInfo = (MedicalInfo) item;
                    velrato.android.virtuagym.structure.domain.api.coach.medical.requester.MedicalInfoInteractor requestInteractor = DeletedMedicalInfoSender.this.requester;

                    // The local row is deleted by its local id only after the remote call
                    // succeeds, so the row stays dirty and deleted until then.
                    Single deleteRequest = requestInteractor.loadMedicalInfo(medicalInfo).flatMap((Func1) (new Func1() {
                        @Override
                        public final Object call(Object it) {
                            return MedicalInfoInteractor.deleteByLocalId(medicalInfo);
                        }
                    })).onErrorResumeNext((Func1) (new Func1() {
                        // 404: the medical info is already gone on the server, so remove it locally
                        @Override
                        public final Object call(Object it) {
                            // Any other error resolves to 0 instead of failing, so one failing row
                            // does not abort the rest, and the row is still matched by the query
                            // on the next run.
                            if (it instanceof ApiException && ((ApiException) it).isNotFound()) {
                                return MedicalInfoInteractor.deleteByLocalId(medicalInfo);
                            } else {
                                return ScalarSynchronousSingle.create(0);
                            }
                        }
                    }));

                    destination.add(deleteRequest);
                }

                List deleteRequests = (List) destination;

                return velrato.android.virtuagym.structure.domain.api.coach.medical.requester.MedicalInfoInteractor.executeMultipleRequests(deleteRequests);
            }
        })).subscribe((Action1) timedSubscriber, (Action1) syncErrorHandler);
    }
}
