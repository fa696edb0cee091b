/*
 * Binds the shared ResponseParser to MedicalInfoApiResponse, so raw replies are parsed into
 * medical-info results.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel.MedicalInfoJsonModel;

public final class MedicalInfoResponseType extends ResponseParser<MedicalInfoApiResponse, MedicalInfoJsonModel> {

    @Override
    public final Class<MedicalInfoApiResponse> getResponseClass() {
        return MedicalInfoApiResponse.class;
    }
}
