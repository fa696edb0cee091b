/*
 * DELETE request for one medical info record on the V1 API, addressed by the record's guid and
 * sent on behalf of the record's own club.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.DeleteRequest;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

public final class MedicalInfoRequest extends DeleteRequest {

    private MedicalInfo medicalInfo;

    public MedicalInfoRequest(MedicalInfo medicalInfo) {
        this.medicalInfo = medicalInfo;
    }

    @Override
    public final String getPath() {
        // The guid and clubId are read each time the path is built, so for guid "abc" and clubId 7
        // the path is "medical_info/abc?act_as_club=7"; appendPath encodes the guid as one path
        // segment.
        return Uri.parse("medical_info").buildUpon()
                .appendPath(medicalInfo.guid)
                .appendQueryParameter("act_as_club", String.valueOf(medicalInfo.clubId))
                .build().toString();
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
