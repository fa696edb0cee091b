/*
 * Pairs a parsed user with the raw server response and turns the response status into the login
 * outcomes callers branch on.
 */
package velrato.android.common.structure.domain.api.login;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.model.user2.User;

public final class ApiResult {

    /**
     * Null whenever the response was unsuccessful, and also null for every result built by
     * fetchWithProgress.
     */
    public final User user;

    public final ServerTimeApiResponse response;

    public ApiResult(User user, ServerTimeApiResponse response) {
        this.user = user;
        this.response = response;
    }

    public final boolean isSuccessful() {
        return response.isSuccessful();
    }

    public final boolean isLocked() {
        // Only the status code is compared; the message is not inspected.
        return response.statusCode == 450;
    }

    public final boolean isUnauthorized() {
        return response.statusCode == 401;
    }

    public final boolean isEmailInUse() {
        velrato.android.common.structure.data.http.ApiResult httpResponse = response;
        // The 406 status and the message text must both match, so a 406 with any other message is
        // not reported as email in use.
        return httpResponse.statusCode == 406 && httpResponse.statusMessage.contains("already in use");
    }

    public final String getErrorMessage() {
        return response.getStatusMessageOrDefault();
    }
}
