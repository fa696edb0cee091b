package velrato.android.common.structure.data.api.error;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.logging.Logger;

/**
 * The ApiErrorHandler class handles the error responses that may be returned by the API.
 */
public final class ApiErrorHandler {
    /**
     * Logs method, URL, status and body before the response's own error logging.
     */
    public static void handleError(ServerTimeApiResponse response) {
        // Log the request method, request URL, response code and JSON response
        Logger.log(response.requestMethod);
        Logger.log(response.requestUrl);
        Logger.log("" + response.getStatusCode());
        Logger.log(response.json);
        response.logError();

        // If this is an account error, set a flag.
        if (response.isAccountError()) {
            // The key is spelled "acount_error"; any reader of this flag must use the same
            // spelling.
            VelratoAppBase.prefs.setBoolean("acount_error", true);
        }
    }
}
