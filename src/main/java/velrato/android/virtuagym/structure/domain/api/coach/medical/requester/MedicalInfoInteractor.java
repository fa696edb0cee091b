/*
 * Sends single medical info changes through ApiExecutor.execute, and each call returns the
 * executor's Single of ServerTimeApiResponse. fetchMedicalInfo posts a body built by
 * MedicalInfoMapper.toApiModel, saveMedicalInfo puts the same kind of body to the record's guid,
 * and loadMedicalInfo sends a delete request for the record. executeMultipleRequests merges any
 * list of such Singles and reports how many values they emitted.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.requester;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.virtuagym.structure.domain.api.coach.medical.request.MedicalInfoClubRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.request.MedicalInfoRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.request.MedicalInfoUpdateRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.requestbody.MedicalInfoBody;
import velrato.android.virtuagym.structure.domain.api.coach.medical.response.MedicalInfoResponseType;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoMapper;

import java.util.List;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

public final class MedicalInfoInteractor extends ApiExecutor {

    public MedicalInfoResponseType response;

    public MedicalInfoMapper repository;

    public final Single<ServerTimeApiResponse> fetchMedicalInfo(MedicalInfo medicalInfo) {
        // The club id is taken from the record itself, so it must already be set before the call.
        MedicalInfoBody apiModel = MedicalInfoMapper.toApiModel(medicalInfo);
        return execute(new MedicalInfoClubRequest(medicalInfo.clubId, apiModel));
    }

    public final Single<ServerTimeApiResponse> saveMedicalInfo(MedicalInfo medicalInfo) {
        MedicalInfoBody apiModel = MedicalInfoMapper.toApiModel(medicalInfo);
        // guid names the server record to replace, so it must be set; the body alone does not
        // identify it.
        MedicalInfoUpdateRequest request = new MedicalInfoUpdateRequest(medicalInfo.clubId, medicalInfo.guid, apiModel);
        return execute(request);
    }

    public final Single<ServerTimeApiResponse> loadMedicalInfo(MedicalInfo medicalInfo) {
        // Builds a MedicalInfoRequest, which is a delete addressed by the record's guid and club,
        // not a read.
        return execute(new MedicalInfoRequest(medicalInfo));
    }

    /**
     * Runs all requests and emits how many of them finished.
     */
    public static Single<Number> executeMultipleRequests(List<Single> requests) {
        // flatMap subscribes to every Single together, not one after another, and an error from
        // any of them ends the chain with that error instead of a count.
        return Observable.from(requests).flatMap(new Func1<Single, Observable<?>>() {
            @Override
            public Observable<?> call(Single request) {
                return request.toObservable();
            }
        }).count().map(new Func1<Integer, Number>() {
            @Override
            public Number call(Integer count) {
                return count;
            }
        }).toSingle();
    }
}
