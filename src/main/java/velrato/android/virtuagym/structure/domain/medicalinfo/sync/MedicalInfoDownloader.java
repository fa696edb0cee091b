/*
 * Downloads the medical info of the currently selected coach client and merges it into the local
 * medical_info table. call first looks up the selected member, and without a member or a local
 * member id it reports 0 at once. Otherwise it executes a MedicalInfoSyncRequest, parses the
 * response, and maps the JSON list to MedicalInfo objects. Those objects go to
 * MedicalInfoSaveMapper, which splits them into records to look up and write and records to delete
 * by guid, then combines every resulting write through CountOnSubscribe. TimestampedCacheSync
 * receives the final value, tagged with the member's local member id and the MEDICAL_INFO sync
 * type.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo.sync;

import velrato.android.common.structure.data.CountOnSubscribe;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.virtuagym.structure.domain.api.coach.medical.request.MedicalInfoSyncRequest;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.DeleteMedicalInfoByGuid;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.UpdateMedicalInfoByGuid;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.TimestampedCacheSync;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public final class MedicalInfoDownloader implements Single.OnSubscribe {

    public MedicalInfoRepository repository;
    public MedicalInfoInteractor dataMapper;
    public velrato.android.virtuagym.structure.domain.api.coach.medical.requester.MedicalInfoInteractor requester;
    public CoachClientQuery coachClientRepository;

    @Override
    public final void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;

        // An error from the coach client lookup ends the step with that error.
        coachClientRepository.getSelectedCoachClient()
                .subscribe(new Action1() {
                    @Override
                    public final void call(Object o) {
                        Member member = (Member) o;
                        if (member != null && member.hasLocalMemberId()) {
                            // The success handler and the error handler wrap the same outer
                            // subscriber, so whichever of them fires completes this step.
                            TimestampedCacheSync timedSubscriber = new TimestampedCacheSync(singleSubscriber, "coach client medical info sync finished", member.getLocalMemberId(), SyncHelper.SyncType.MEDICAL_INFO);
                            SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

                            MedicalInfoSyncRequest medicalInfoSyncRequest = new MedicalInfoSyncRequest(member.getLocalId(), member.getLocalMemberId().longValue());

                            requester.execute(medicalInfoSyncRequest)
                                    .map(new ParseResponseFunc(requester.response))
                                    .map(new JsonListMapper(requester.repository))
                                    .flatMap(new MedicalInfoDownloader.MedicalInfoSaveMapper())
                                    .subscribe(timedSubscriber, errorHandler);
                        } else {
                            // Completing with 0L instead of an error lets the step succeed with
                            // nothing synced when no usable client is selected.
                            singleSubscriber.onSuccess(0L);
                        }
                    }
                }, new SyncErrorHandler(singleSubscriber));
    }

    /**
     * Chooses between insert and update for one downloaded record from the result of its guid
     * lookup. A null lookup result is treated as no local row, so the record goes to upsertAll;
     * any other result means the row is overwritten through UpdateMedicalInfoByGuid. The record is
     * captured at construction, so each lookup writes the values of the record it was built for.
     */
    final class ExistingMedicalInfoMapper implements Func1 {
        private MedicalInfo medicalInfo;

        @Override
        public final Object call(Object it) {
            if (it == null) {
                return MedicalInfoInteractor.upsertAll(Collections.singletonList(medicalInfo));
            } else {
                return new UpdateMedicalInfoByGuid(this.medicalInfo).execute();
            }
        }

        public ExistingMedicalInfoMapper(MedicalInfo medicalInfo) {
            this.medicalInfo = medicalInfo;
        }
    }
    final class MedicalInfoSaveMapper implements Func1 {

        private MedicalInfoSaveMapper() {
        }

        @Override
        public final Object call(Object medicalInfoList) {
            List<MedicalInfo> medicalInfos = (List<MedicalInfo>) medicalInfoList;

            // An empty download returns 0 straight away, so neither lookups nor the delete query
            // run.
            if (medicalInfos.isEmpty()) {
                return ScalarSynchronousSingle.create(0);
            }

            List<MedicalInfo> toSave = new ArrayList<>();
            List<MedicalInfo> toDelete = new ArrayList<>();

            // Records the server flags as deleted are collected for one batched delete by guid,
            // and every other record gets its own lookup.
            for (MedicalInfo medicalInfo: medicalInfos) {
                if (medicalInfo.deleted) {
                    toDelete.add(medicalInfo);
                } else {
                    toSave.add(medicalInfo);
                }
            }

            // For example, three downloaded records with one flagged deleted give two lookup
            // singles plus one delete single, three in all. The delete single is added even when
            // toDelete is empty, as long as the download itself was not empty.
            List<Single<Integer>> lookupRequests = new ArrayList<>(createLookupRequests(toSave));

            Single<Integer> deleteQuery = (new DeleteMedicalInfoByGuid(toDelete))
                    .execute();

            lookupRequests.add(deleteQuery);

            return Single.create(new CountOnSubscribe(lookupRequests));
        }

        private List<Single<Integer>> createLookupRequests(List<MedicalInfo> lookupValues) {
            List<Single<Integer>> requests = new ArrayList<>();

            for (int i = 0; i < lookupValues.size(); i++) {
                MedicalInfo medicalInfo = lookupValues.get(i);

                // Each lookup reads at most one row whose guid equals the downloaded record's
                // guid. It then continues into an ExistingMedicalInfoMapper for that same record,
                // so the write uses the downloaded values.
                Single<Integer> lookup = MedicalInfoDownloader.this.repository
                        .selectFirst(new QueryBuilder()
                                .select()
                                .from(new String[]{"medical_info"})
                                .clause("WHERE", "guid")
                                .equalTo((Object) medicalInfo.guid)
                                .limit(1)
                                .build())
                        .flatMap(new MedicalInfoDownloader.ExistingMedicalInfoMapper(medicalInfo));

                requests.add(lookup);
            }

            return requests;
        }
    }

}
