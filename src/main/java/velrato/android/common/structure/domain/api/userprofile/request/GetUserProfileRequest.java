/*
 * Builds the GET path for a single user's profile from the user id, e.g. user/7 for id 7.
 */
package velrato.android.common.structure.domain.api.userprofile.request;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

final public class GetUserProfileRequest extends GetRequest {
    
    private int userId;

    public GetUserProfileRequest(int i) {
        this.userId = i;
    }

    @Override
    public final String getPath() {
        return String.format(Locale.ENGLISH, "user/%s", new Object[]{Integer.valueOf(this.userId)});
    }
}
