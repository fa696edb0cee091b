/*
 * Binds ResponseParser to GroupApiResponse by returning its class object, which the erased type
 * arguments can't supply at runtime.
 */
package velrato.android.common.structure.domain.api.group.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

public final class GroupApiResponseTypeProvider extends ResponseParser<GroupApiResponse, GroupJsonModel> {

    @Override
    public Class<GroupApiResponse> getResponseClass() {
        return GroupApiResponse.class;
    }
}
