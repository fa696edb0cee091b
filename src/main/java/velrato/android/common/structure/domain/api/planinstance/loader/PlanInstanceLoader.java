/*
 * Fetches plan instances changed since the last sync and turns them into domain PlanInstance
 * objects. load sends the sync GET through the inherited executor, parses the reply with
 * responseHandler, then converts each JSON model with jsonModelMapper through JsonListMapper.
 */
package velrato.android.common.structure.domain.api.planinstance.loader;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.planinstance.request.PlanInstanceSyncRequest;
import velrato.android.common.structure.domain.api.planinstance.response.PlanInstanceApiResponseType;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.model.planinstance.PlanInstanceMapper;

import java.util.List;

import rx.Single;

public class PlanInstanceLoader extends ApiExecutor {

    /**
     * Both public fields are left unset here and must be assigned before load is called, since
     * load passes them into the chain when it builds it.
     */
    public PlanInstanceApiResponseType responseHandler;
    public PlanInstanceMapper jsonModelMapper;

    public final Single<List<PlanInstance>> load() {
        return execute(createRequest())
                .map(new ParseResponseFunc(responseHandler))
                .map(new JsonListMapper(jsonModelMapper));
    }

    @NonNull
    protected GetRequest createRequest() {
        return new PlanInstanceSyncRequest();
    }
}
