/*
 * Sends a prepared PlanDefinitionBody as the JSON body of a PutJsonRequest to the fixed path
 * plan/definition.
 */
package velrato.android.common.structure.domain.api.plandefinition.request;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.plandefinition.body.PlanDefinitionBody;

import org.json.JSONObject;

public final class PlanDefinitionSaveRequest extends PutJsonRequest
{
    public PlanDefinitionSaveRequest(PlanDefinitionBody definition)
    {
        this.definition = definition;
    }

    private PlanDefinitionBody definition;

    @Override
    public final JSONObject getJsonBody()
    {
        // Through JsonParams the body is itself a JSONObject, so it is returned as is, with
        // whatever keys its constructor managed to write.
        return definition;
    }

    @Override
    public final String getPath()
    {
        return "plan/definition";
    }
}
