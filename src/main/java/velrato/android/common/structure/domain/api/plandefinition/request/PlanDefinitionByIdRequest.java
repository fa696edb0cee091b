/*
 * Addresses a single plan definition by its templateId and is built on DeleteRequest;
 * fetchDefinition in the repository executes it.
 */
package velrato.android.common.structure.domain.api.plandefinition.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.DeleteRequest;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;

public final class PlanDefinitionByIdRequest extends DeleteRequest
{
    public PlanDefinitionByIdRequest(PlanDefinition definition)
    {
        this.definition = definition;
    }

    private PlanDefinition definition;

    @Override
    public final String getPath()
    {
        // Only templateId goes into the path, so templateId 42 gives plan/definition/42.
        return Uri.parse("plan/definition")
                .buildUpon()
                .appendPath(String.valueOf(definition.templateId))
                .build()
                .toString();
    }
}
