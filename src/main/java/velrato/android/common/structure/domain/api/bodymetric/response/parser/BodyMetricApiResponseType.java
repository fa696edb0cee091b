/*
 * Tells the shared ResponseParser to decode body metric responses into
 * BodyMetricApiResponseJsonModel, the class that getResponseClass returns.
 */
package velrato.android.common.structure.domain.api.bodymetric.response.parser;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel;

public final class BodyMetricApiResponseType extends ResponseParser<BodyMetricApiResponseJsonModel, BodyMetricJsonModel> {
    @Override
    public final Class<BodyMetricApiResponseJsonModel> getResponseClass() {
        return BodyMetricApiResponseJsonModel.class;
    }
}
