/*
 * Binds ResponseParser to UserCurrentApiResponse by returning its class, which pairs the
 * single-user response with UserJsonModel as its result type.
 */
package velrato.android.common.structure.domain.api.user.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserJsonModel;

public final class UserCurrentApiResponseClassProvider extends ResponseParser<UserCurrentApiResponse, UserJsonModel> {

    @Override
    public final Class<UserCurrentApiResponse> getResponseClass() {
        return UserCurrentApiResponse.class;
    }

}
