/*
 * Pairs the parsed body metrics with the server response they came from, so callers can check
 * both.
 */
package velrato.android.common.structure.domain.api.bodymetric.response.result;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

import java.util.ArrayList;
import java.util.List;

public final class BodyMetricResult {
    public ServerTimeApiResponse apiResponse;
    /**
     * When the constructor receives a null list, items keeps this empty list and so is not null
     * after construction.
     */
    public List<BodyMetric> items = new ArrayList();

    public BodyMetricResult(List<BodyMetric> list, ServerTimeApiResponse serverTimeApiResponse) {
        if (list != null) {
            this.items = list;
        }
        this.apiResponse = serverTimeApiResponse;
    }
}
