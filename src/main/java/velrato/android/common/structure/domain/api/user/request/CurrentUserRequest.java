/*
 * Sends a UserUpdateBody as the JSON body of a PUT to the user/current path.
 */
package velrato.android.common.structure.domain.api.user.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.user.body.UserUpdateBody;

import org.json.JSONObject;

/**
 * A request that performs an UPDATE on a user
 */
public final class CurrentUserRequest extends PutJsonRequest {

    private UserUpdateBody requestBody;

    public CurrentUserRequest(UserUpdateBody requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public final String getPath() {
        // Builds "user/current" by appending one path segment to the relative "user" URI.
        return Uri.parse("user").buildUpon().appendPath("current").build().toString();
    }

    @Override
    public final JSONObject getJsonBody() {
        return this.requestBody;
    }
}
