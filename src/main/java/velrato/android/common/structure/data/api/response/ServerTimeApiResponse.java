/*
 * Extends ApiResult with the raw body, the request's method and URL, and the server time, which is
 * parsed once in the constructor and kept in a final field. The remaining getters rename or pass
 * through ApiResult's own methods.
 */
package velrato.android.common.structure.data.api.response;

import org.json.JSONObject;

import velrato.android.common.structure.data.http.ApiResult;

/**
 * A raw API answer: HTTP status, body and the request it answers, plus the server time that the
 * body's envelope carries ("timestamp", at the top level in API v0 or under "status" in v1).
 */
public class ServerTimeApiResponse extends ApiResult {
    /**
     * The same text as the body handed to ApiResult, kept as a final field for getResponseBody.
     */
    public final String json;
    public final String requestMethod;
    public final String requestUrl;
    /**
     * Server time in seconds, 0 when the body has none.
     */
    public final long serverTime;

    public ServerTimeApiResponse(int statusCode, String statusMessage, String json, String requestMethod, String requestUrl) {
        super(statusCode, statusMessage, requestUrl, null, json);
        this.json = json;
        this.requestMethod = requestMethod;
        this.requestUrl = requestUrl;
        // Parsed once here, so serverTime never changes afterwards.
        this.serverTime = readServerTime(json);
    }

    public ServerTimeApiResponse(ApiResult result) {
        // Copies a plain ApiResult; the request method is unknown there, so it is null.
        this(result.statusCode, result.statusMessage, result.body, null, result.url);
    }

    /**
     * Prefers status.timestamp and falls back to the top level: {"status":{"timestamp":5}} gives
     * 5, and {"timestamp":7} gives 7. A status value that is not an object also falls back to the
     * top level, and any parse failure, such as a body that is not a JSON object, gives 0.
     */
    private static long readServerTime(String json) {
        try {
            JSONObject body = new JSONObject(json);
            JSONObject status = body.optJSONObject("status");
            return (status != null ? status : body).optLong("timestamp", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public final String getStatusMessage() {
        return statusMessage;
    }

    /**
     * Returns the raw field, which may be null, unlike getStatusLine, which uses the default text.
     */
    public final String getMessage() {
        return statusMessage;
    }

    public final String getResponseBody() {
        return json;
    }

    /**
     * The HTTP status line's code and message, e.g. "404 Not Found".
     */
    public final String getStatusLine() {
        return getStatusCode() + " " + getStatusMessageOrDefault();
    }

    public final boolean isSuccessful() {
        return isSuccess();
    }

    /**
     * True for the statuses the API answers when the account itself is refused.
     */
    public final boolean isAccountError() {
        return isAuthError();
    }

    public final void logError() {
        handleError();
    }
}
