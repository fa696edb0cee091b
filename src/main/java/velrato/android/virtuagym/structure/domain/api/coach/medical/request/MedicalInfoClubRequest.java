/*
 * POST request that sends a MedicalInfoBody as its JSON body to the V1 medical_info endpoint,
 * acting on behalf of the given club. MedicalInfoInteractor builds the body with
 * MedicalInfoMapper.toApiModel, and the club id travels in the query string, not in the body.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.requestbody.MedicalInfoBody;

import org.json.JSONObject;

public final class MedicalInfoClubRequest extends PostJsonRequest {

    private long clubId;
    private MedicalInfoBody body;

    public MedicalInfoClubRequest(long clubId, MedicalInfoBody body) {
        this.clubId = clubId;
        this.body = body;
    }

    @Override
    public final JSONObject getJsonBody() {
        return body;
    }

    @Override
    public final String getPath() {

        // For clubId 42 this gives "medical_info?act_as_club=42", a relative path with no leading
        // slash.
        return Uri.parse("medical_info").buildUpon()
                .appendQueryParameter("act_as_club", String.valueOf(clubId))
                .build().toString();
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

}
