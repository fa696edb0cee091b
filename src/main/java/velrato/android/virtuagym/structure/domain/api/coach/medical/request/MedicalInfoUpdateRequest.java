/*
 * PUT request on the V1 API that sends a MedicalInfoBody as JSON to the record named by guid,
 * acting as the given club. The guid and club appear only in the path, because MedicalInfoBody
 * carries neither of them.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.virtuagym.structure.domain.api.coach.medical.requestbody.MedicalInfoBody;

import org.json.JSONObject;

public final class MedicalInfoUpdateRequest extends PutJsonRequest {

    private long clubId;
    private String guid;
    private MedicalInfoBody body;

    public MedicalInfoUpdateRequest(long clubId, String guid, MedicalInfoBody body) {
        this.clubId = clubId;
        this.guid = guid;
        this.body = body;
    }

    @Override
    public final JSONObject getJsonBody() {
        return body;
    }

    @Override
    public final String getPath() {
        // For guid "abc" and clubId 7 this gives "medical_info/abc?act_as_club=7", the same path
        // shape the delete request uses.
        return Uri.parse("medical_info").buildUpon()
                .appendPath(guid)
                .appendQueryParameter("act_as_club", String.valueOf(clubId))
                .build().toString();
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

}
