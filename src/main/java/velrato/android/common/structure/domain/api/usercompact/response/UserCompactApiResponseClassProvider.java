/*
 * Binds ResponseParser to UserCompactApiResponse by returning its class, which pairs this response
 * type with UserCompactJsonModel as its element type.
 */
package velrato.android.common.structure.domain.api.usercompact.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.usercompact.jsonmodel.UserCompactJsonModel;

public final class UserCompactApiResponseClassProvider extends ResponseParser<UserCompactApiResponse, UserCompactJsonModel> {

    @Override
    public final Class<UserCompactApiResponse> getResponseClass() {
        return UserCompactApiResponse.class;
    }

}
