/*
 * Supplies the inherited plan-instance loader with its request: createRequest builds a
 * CoachClientPlanInstanceRequest from the coachClient field, so the request names the coached
 * member.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.interactor;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.api.planinstance.loader.PlanInstanceLoader;
import velrato.android.virtuagym.structure.domain.api.coach.client.request.CoachClientPlanInstanceRequest;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

public final class CoachClientPlanInstanceFactory extends PlanInstanceLoader {

    /**
     * Must be set before createRequest runs; the request reads it for its path and its last sync
     * time.
     */
    public Member coachClient;

    @NonNull
    @Override
    public final GetRequest createRequest() {
        return new CoachClientPlanInstanceRequest(coachClient);
    }
}
