/*
 * Supplies the inherited heart-rate session fetcher with its request: given the last sync time,
 * createRequest returns a CoachClientHeartRateSessionRequest carrying that time and the
 * coachClient field, so the request names the coached member.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.interactor;

import androidx.annotation.NonNull;

import velrato.android.common.structure.domain.api.activityheartratesession.request.HeartRateRequest;
import velrato.android.common.structure.domain.api.activityheartratesession.fetcher.HeartRateSessionFetcher;
import velrato.android.virtuagym.structure.domain.api.coach.client.request.CoachClientHeartRateSessionRequest;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

public final class CoachClientHeartRateSessionRequestFactory extends HeartRateSessionFetcher {

    /**
     * Read at each createRequest call, so it must be set before fetching; a later reassignment
     * affects only requests created afterwards.
     */
    public Member coachClient;

    @NonNull
    @Override
    public final HeartRateRequest createRequest(Long lastSyncTime) {
        return new CoachClientHeartRateSessionRequest(lastSyncTime, coachClient);
    }
}
