/*
 * Fetches the club list from the API as a single asynchronous result. A sync request is executed,
 * its body is parsed with the response class provider, and each JSON item is mapped to a Club.
 */
package velrato.android.common.structure.domain.api.club.repository;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.club.response.ClubV0ApiResponseClassProvider;
import velrato.android.common.structure.domain.api.club.sync.ClubSyncRequest;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.ClubMapper;

import java.util.List;

import rx.Single;

public class ClubRepository extends ApiExecutor implements ClubSource {

    /**
     * mapper and response are public and must be assigned before getClubs runs, because execute
     * passes them into the chain.
     */
    public ClubMapper mapper;

    public ClubV0ApiResponseClassProvider response;

    @Override
    public Single<List<Club>> getClubs() {
        return execute(new ClubSyncRequest());
    }

    protected final Single<List<Club>> execute(ClubSyncRequest request) {
        // The cast selects the inherited ApiExecutor overload; without it this method would call
        // itself.
        return execute((ApiRequest) request).map(new ParseResponseFunc(response)).map(new JsonListMapper(mapper));
    }
}
