package velrato.android.virtuagym.structure.domain.api.coach.medical.requester;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.virtuagym.structure.domain.api.coach.medical.request.MedicalInfoClubRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.request.MedicalInfoRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.request.MedicalInfoUpdateRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.requestbody.MedicalInfoBody;
import velrato.android.virtuagym.structure.domain.api.coach.medical.response.MedicalInfoResponse;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoMapper;

import rx.j;

/**
 * Wraps the medical info requests and returns each as an rx j of ServerTimeApiResponse.
 */
public final class MedicalInfoInteractor extends ApiExecutor {

    public MedicalInfoResponse response;

    public MedicalInfoMapper repository;

    /**
     * This posts the record as a new entry, not a read, so calling it twice can create two
     * records.
     */
    public final j<ServerTimeApiResponse> fetchMedicalInfo(MedicalInfo medicalInfo) {
        MedicalInfoBody apiModel = MedicalInfoMapper.toApiModel(medicalInfo);
        return execute(new MedicalInfoClubRequest(medicalInfo.clubId, apiModel));
    }

    /**
     * Needs medicalInfo.guid set; the record is replaced by PUT at that guid.
     */
    public final j<ServerTimeApiResponse> saveMedicalInfo(MedicalInfo medicalInfo) {
        MedicalInfoBody apiModel = MedicalInfoMapper.toApiModel(medicalInfo);
        MedicalInfoUpdateRequest request = new MedicalInfoUpdateRequest(medicalInfo.clubId, medicalInfo.guid, apiModel);
        return execute(request);
    }

    /**
     * This sends a DELETE request on the record's guid, not a read.
     */
    public final j<ServerTimeApiResponse> loadMedicalInfo(MedicalInfo medicalInfo) {
        return execute(new MedicalInfoRequest(medicalInfo));
    }
}
