/*
 * JSON body for the create and update requests, copying the member, type, value and the two
 * timestamps from a MedicalInfo; club and guid are left to the request paths.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.requestbody;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.JsonParams;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

import org.json.JSONException;

public final class MedicalInfoBody extends JsonParams {

    public MedicalInfoBody(MedicalInfo medicalInfo) {
        try {
            put("member_id", medicalInfo.memberId);
            put("type", medicalInfo.type);
            put("value", medicalInfo.value);
            putPositiveMetricAlt("timestamp_created", medicalInfo.timestampCreated);
            putPositiveMetricAlt("timestamp_edit", medicalInfo.timestampEdit);
        } catch (JSONException e) {
            Logger.log(e);
        }
    }

}
