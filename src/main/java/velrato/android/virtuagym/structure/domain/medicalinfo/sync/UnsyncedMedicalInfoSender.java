/*
 * Sends medical info records that exist only locally to the server and stores the guid the server
 * returns. It selects rows that have no guid and are not marked deleted. It fills in a missing
 * remote member id through the local coach client, drops records that still lack a member id, and
 * issues one fetchMedicalInfo request per remaining record. Each response is parsed for
 * result.guid: with a guid the row is updated, and without one it is deleted locally. The requests
 * run through executeMultipleRequests, with the outcome reported to a TimedSubscriber and errors
 * to a SyncErrorHandler, both wrapping the incoming subscriber.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.sync;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public final class UnsyncedMedicalInfoSender implements Single.OnSubscribe {
    public MedicalInfoRepository repository;
    public velrato.android.virtuagym.structure.domain.api.coach.medical.requester.MedicalInfoInteractor requester;
    public MedicalInfoInteractor dataMapper;
    public CoachClientQuery coachClientRepository;


    @Override
    public final void call(Object o) {
        TimedSubscriber timedSubscriber = new TimedSubscriber((SingleSubscriber) o, "unsynced medical info synced");
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler((SingleSubscriber) o);

        // Selects only rows where guid is null and deleted = 0; rows that already carry a guid are
        // outside this step.
        QueryBuilder preQuery = new QueryBuilder()
                .select()
                .from(new String[]{"medical_info"})
                .where("guid");
        QueryBuilder.BuiltQuery query = preQuery
                .isNull()
                .and("deleted")
                .equalTo((Object) 0)
                .build();

        this.repository.select(query).flatMap((Func1) (new Func1() {
            @Override
            public final Object call(Object it) {
                List medicalInfos = (List) it;
                Iterable medicalInfoIterable = (Iterable) medicalInfos;

                Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(medicalInfoIterable, 10)));
                Iterator iterator = medicalInfoIterable.iterator();

                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    MedicalInfo medicalInfo = (MedicalInfo) item;
                    Single medicalInfoWithMember;
                    // the remote member id is looked up through the local coach client
                    if (medicalInfo.memberId == null && medicalInfo.localMemberId != null) {
                        CoachClientQuery coachClientQuery = UnsyncedMedicalInfoSender.this.coachClientRepository;

                        medicalInfoWithMember = coachClientQuery
                                .getCoachClientById(medicalInfo.localMemberId.longValue())
                                .map(new Func1() {
                                    public final Object call(Object it) {
                                        Member coachClient = (Member) it;
                                        if (coachClient != null) {
                                            // The record is changed in place. If no coach client
                                            // is found, or that client has no local member id,
                                            // memberId stays null and MedicalInfoFilter later
                                            // drops the record.
                                            medicalInfo.memberId = coachClient.getLocalMemberId();
                                        }

                                        return medicalInfo;
                                    }
                                });
                    } else {
                        medicalInfoWithMember = ScalarSynchronousSingle.create(medicalInfo);
                    }

                    destination.add(medicalInfoWithMember);
                }

                // The zipped records are filtered so that only records with a memberId are posted.
                // A record whose member could not be resolved is skipped this run and selected
                // again next time.
                return RxUtils.zip((List) destination).map((Func1) MedicalInfoFilter.INSTANCE);
            }
        })).flatMap((Func1) (new Func1() {
            @Override
            public final Object call(Object it) {
                List medicalInfos = (List) it;
                Iterable medicalInfoIterable = (Iterable) medicalInfos;

                Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(medicalInfoIterable, 10)));
                Iterator iterator = medicalInfoIterable.iterator();

                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    MedicalInfo medicalInfo = (MedicalInfo) item;
                    velrato.android.virtuagym.structure.domain.api.coach.medical.requester.MedicalInfoInteractor requestInteractor = UnsyncedMedicalInfoSender.this.requester;

                    Single postRequest = requestInteractor.fetchMedicalInfo(medicalInfo).flatMap((Func1) (new Func1() {
                        public final Object call(Object it) {
                            ServerTimeApiResponse response = (ServerTimeApiResponse) it;
                            // parseRemoteGuid returns null when the body is not valid JSON or has
                            // no result.guid. In that case the local row is deleted rather than
                            // kept without a guid.
                            String remoteGuid = parseRemoteGuid(response);

                            if (remoteGuid == null) {
                                return MedicalInfoInteractor.deleteByLocalId(medicalInfo);
                            } else {
                                // The record and the guid returned by the server are passed to
                                // updateValue.
                                return MedicalInfoInteractor.updateValue(medicalInfo, remoteGuid);
                            }
                        }
                    })).onErrorResumeNext((Func1) (new Func1() { // 404
                        public final Object call(Object it) {
                            // A not-found error removes the local row. Any other error resolves to
                            // 0, so one failing record does not fail the whole batch.
                            if (it instanceof ApiException && ((ApiException) it).isNotFound()) {
                                return MedicalInfoInteractor.deleteByLocalId(medicalInfo);
                            } else {
                                return ScalarSynchronousSingle.create(0);
                            }
                        }
                    }));

                    destination.add(postRequest);
                }

                List postRequests = (List) destination;

                return velrato.android.virtuagym.structure.domain.api.coach.medical.requester.MedicalInfoInteractor.executeMultipleRequests(postRequests);
            }
        })).subscribe((Action1) timedSubscriber, (Action1) syncErrorHandler);
    }

    /**
     * Keeps only the records whose memberId is set, in their original order; an empty input gives
     * an empty list.
     */
    static final class MedicalInfoFilter<T, R> implements Func1 {
        public static final MedicalInfoFilter INSTANCE = new MedicalInfoFilter();

        public final Object call(Object it) {
            Iterable medicalInfos = (Iterable) it;
            Collection destination = (Collection) (new ArrayList());
            Iterator iterator = medicalInfos.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                MedicalInfo medicalInfo = (MedicalInfo) element;
                if ((medicalInfo.memberId != null)) {
                    destination.add(element);
                }
            }

            return (List) destination;
        }
    }

    /**
     * Reads the string at result.guid in the JSON body, logging the status message and the body at
     * debug level first. A JSONException, which includes a missing key, is logged as an error and
     * yields null.
     */
    static String parseRemoteGuid(ServerTimeApiResponse response) {
        try {
            String body = response.getBody();
            Logger.debug(response.getStatusMessage());
            Logger.debug(body);
            return (new JSONObject(body)).getJSONObject("result").getString("guid");
        } catch (JSONException e) {
            Logger.error((Throwable) e);
            return null;
        }
    }
}
