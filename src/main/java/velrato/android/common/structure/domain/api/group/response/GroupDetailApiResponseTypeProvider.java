/*
 * Binds ResponseParser to GroupDetailApiResponse by returning its class object, which the erased
 * generic type arguments can't provide at runtime.
 */
package velrato.android.common.structure.domain.api.group.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

public final class GroupDetailApiResponseTypeProvider extends ResponseParser<GroupDetailApiResponse, GroupJsonModel> {

    @Override
    public Class<GroupDetailApiResponse> getResponseClass() {
        return GroupDetailApiResponse.class;
    }
}
