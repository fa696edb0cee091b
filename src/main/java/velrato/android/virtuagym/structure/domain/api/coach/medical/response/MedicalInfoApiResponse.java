/*
 * Response model for a medical-info list, whose entries are read from the JSON key result.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel.MedicalInfoJsonModel;

import java.util.List;

@JsonObject
public class MedicalInfoApiResponse extends BaseApiResponse<MedicalInfoJsonModel> {

    @JsonField(name = "result")
    public List<MedicalInfoJsonModel> medicalInfos;

    /**
     * Returns the list itself, which is null when result was absent or not an array.
     */
    @Override
    public final List<MedicalInfoJsonModel> getResults() {
        return medicalInfos;
    }
}
