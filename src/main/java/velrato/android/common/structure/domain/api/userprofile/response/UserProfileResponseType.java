/*
 * Tells the generic ResponseParser which class user profile responses are deserialized into; the
 * repository hands this type to ParseResponseFunc.
 */
package velrato.android.common.structure.domain.api.userprofile.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.userprofile.jsonmodel.UserProfileJsonModel;

public final class UserProfileResponseType extends ResponseParser<UserProfileApiResponse, UserProfileJsonModel> {
    @Override
    public final Class<UserProfileApiResponse> getResponseClass() {
        return UserProfileApiResponse.class;
    }
}
