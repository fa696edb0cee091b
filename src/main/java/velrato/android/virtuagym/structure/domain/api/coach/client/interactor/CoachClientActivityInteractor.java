/*
 * Loads one page of activity entries for a coached member: loadPage wraps the page number, page
 * size and the coachClient field into a CoachClientActivityRequest and passes it to the inherited
 * execute.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.interactor;

import rx.Single;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.api.activity.requester.ActivityListLoader;
import velrato.android.virtuagym.structure.domain.api.coach.client.request.CoachClientActivityRequest;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

public final class CoachClientActivityInteractor extends ActivityListLoader {

    /**
     * Must be assigned before loadPage runs, because the request built from it reads the member's
     * ids when forming its path.
     */
    public Member coachClient;

    @Override
    public final Single<ServerTimeApiResponse> loadPage(int pageNumber, int pageSize) {
        return execute(new CoachClientActivityRequest(pageNumber, pageSize, coachClient));
    }
}
