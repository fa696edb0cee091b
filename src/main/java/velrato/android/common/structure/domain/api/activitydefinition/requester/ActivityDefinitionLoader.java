/*
 * Runs a GET request and maps the reply to a list of ActivityDefinition objects. The Single from
 * ApiExecutor.execute passes through a ParseResponseFunc built from response, then through a
 * JsonListMapper built from query.
 */
package velrato.android.common.structure.domain.api.activitydefinition.requester;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.activitydefinition.response.ActivityDefinitionResponseType;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;

import java.util.List;

import rx.Single;

public final class ActivityDefinitionLoader extends ApiExecutor {
    /**
     * Both fields are public and assigned from outside; load passes whatever they hold at the time
     * it is called.
     */
    public ActivityDefinitionMapper query;
    public ActivityDefinitionResponseType response;

    public final Single<List<ActivityDefinition>> load(GetRequest getRequest) {
        return execute((ApiRequest) getRequest).map(new ParseResponseFunc(this.response)).map(new JsonListMapper(this.query));
    }
}
