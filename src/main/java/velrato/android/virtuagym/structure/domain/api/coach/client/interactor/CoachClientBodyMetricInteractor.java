/*
 * Fetches body metrics for a coached member: requestSync builds a CoachClientBodyMetricRequest
 * from the coachClient field and passes it to the inherited execute.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.interactor;

import rx.Single;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.api.bodymetric.fetch.BodyMetricFetchApi;
import velrato.android.virtuagym.structure.domain.api.coach.client.request.CoachClientBodyMetricRequest;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

public final class CoachClientBodyMetricInteractor extends BodyMetricFetchApi {

    /**
     * Must be set before requestSync runs; the request reads it for its path and its sync start.
     */
    public Member coachClient;

    @Override
    public final Single<ServerTimeApiResponse> requestSync() {
        return execute(new CoachClientBodyMetricRequest(coachClient));
    }
}
