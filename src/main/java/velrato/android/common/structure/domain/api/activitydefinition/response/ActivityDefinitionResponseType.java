/*
 * Ties ResponseParser to activity-definition responses. getResponseClass supplies the concrete
 * class object, which the generic type parameters cannot provide at runtime because Java erases
 * them.
 */
package velrato.android.common.structure.domain.api.activitydefinition.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;

public final class ActivityDefinitionResponseType extends ResponseParser<ActivityDefinitionApiResponse, ActivityDefinitionJsonModel> {
    @Override
    public final Class<ActivityDefinitionApiResponse> getResponseClass() {
        return ActivityDefinitionApiResponse.class;
    }
}
