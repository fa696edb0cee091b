/*
 * Fetches and uploads body metrics through ApiExecutor. A fetch sends a sync request for changes
 * since the last body metric sync and turns the server reply into a BodyMetricResult through a
 * converter from the response mapper. An upload copies a model's fields into JSON parameters and
 * sends them as a PUT.
 */
package velrato.android.common.structure.domain.api.bodymetric.fetch;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.api.bodymetric.request.BodyMetricJsonRequest;
import velrato.android.common.structure.domain.api.bodymetric.params.BodyMetricParams;
import velrato.android.common.structure.domain.api.bodymetric.request.BodyMetricSyncRequest;
import velrato.android.common.structure.domain.api.bodymetric.response.mapping.BodyMetricResponseMapper;
import velrato.android.common.structure.domain.api.bodymetric.response.result.BodyMetricResult;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;

import rx.Single;

public class BodyMetricFetchApi extends ApiExecutor {

    public BodyMetricCursorMapper model;
    public BodyMetricResponseMapper response;

    /**
     * The response field must be set before this call, because creating the inner converter from a
     * null reference throws NullPointerException.
     */
    public final Single<BodyMetricResult> getBodyMetrics() {
        return requestSync().flatMap(response.new ResultConverter());
    }

    /**
     * Protected so a subclass can send a different sync request while reusing the conversion step.
     */
    protected Single<ServerTimeApiResponse> requestSync() {
        return execute(new BodyMetricSyncRequest());
    }

    /**
     * The model's user id, timestamp, type, unit, value and sync flag are copied in that order
     * into the parameter object.
     */
    public final Single<ServerTimeApiResponse> putBodyMetric(BodyMetric model) {
        BodyMetricParams params = new BodyMetricParams(model.userId, model.timestamp,
                model.type, model.unit, model.value, model.synced);
        return execute(new BodyMetricJsonRequest(params));
    }
}
