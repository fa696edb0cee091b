/*
 * Extends ApiExecutor with two public fields for body metric definition calls, a model mapper and
 * a response parser, which start null until assigned.
 */
package velrato.android.common.structure.domain.api.bodymetricdefinition.wrapper;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.api.bodymetricdefinition.response.BodyMetricDefinitionApiResponseType;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;

public final class BodyMetricDefinitionWrapper extends ApiExecutor {
    public BodyMetricDefinitionMapper model;
    public BodyMetricDefinitionApiResponseType response;
}
