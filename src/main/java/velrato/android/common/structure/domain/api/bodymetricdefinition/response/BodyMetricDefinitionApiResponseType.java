/*
 * Tells the shared ResponseParser to decode body metric definition responses as
 * BodyMetricDefinitionApiResponse, the class returned by getResponseClass.
 */
package velrato.android.common.structure.domain.api.bodymetricdefinition.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel;

public final class BodyMetricDefinitionApiResponseType extends ResponseParser<BodyMetricDefinitionApiResponse, BodyMetricDefinitionJsonModel> {
    @Override
    public final Class<BodyMetricDefinitionApiResponse> getResponseClass() {
        return BodyMetricDefinitionApiResponse.class;
    }
}
