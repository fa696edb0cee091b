package velrato.android.common.structure.data.http;

import android.text.TextUtils;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.logging.Logger;

/**
 * Holds the result of an API call
 */
public class ApiResult {

    public int statusCode;
    public String statusMessage;
    public String url;
    public String errorDetail;
    public String body;

    public ApiResult(int httpStatusCode, String statusMessage, String url, String errorDetail, String body) {
        this.statusCode = httpStatusCode;
        this.statusMessage = statusMessage;
        this.url = url;
        this.errorDetail = errorDetail;
        this.body = body;
    }

    /**
     * Returns the API result HTTP status code
     *
     * @return a HTTP status code
     */
    final public int getStatusCode() {
        // A missing or non-positive code is reported as -4, so handleError falls through to the
        // default branch for it.
        return statusCode > 0 ? statusCode : -4;
    }

    /**
     * Returns the API result status message or default status message
     *
     * @return a HTTP result status message
     */
    final public String getStatusMessageOrDefault() {
        return TextUtils.isEmpty(statusMessage) ? "No statusMessage in result" : statusMessage;
    }

    public final String getBody() {
        return body;
    }

    /**
     * Returns true when we are dealing with authentication errors
     */
    final public boolean isAuthError() {
        // Checks the raw statusCode, not getStatusCode, so a non-positive code is never an auth
        // error.
        return statusCode == 401 || statusCode == 403 || statusCode == 450 || statusCode == 427 || statusCode == 428;
    }

    /**
     * Returns true when the API result was successful
     */
    final public boolean isSuccess() {
        // The range 200 to 299 only; 3xx is not success.
        return statusCode >= 200 && statusCode < 300; // Upper limit to exclude redirects
    }

    final public String getUrl() {
        return url;
    }

    /**
     * Every branch currently logs an ApiException for this result. The separate handlers keep one
     * place per status code for different handling.
     */
    public final void handleError() {
        switch (getStatusCode()) {
            case 401:
                handleUnauthorized();
                break;
            case 403:
                handleForbidden();
                break;
            case 404:
                handleNotFound();
                break;
            case 420:
                handleStatus420();
                break;
            case 427:
                handleStatus427();
                break;
            case 428:
                handleStatus428();
                break;
            case 450:
                handleStatus450();
                break;
            case 503:
                handleServiceUnavailable();
                break;
            case 599:
                handleStatus599();
                break;
            default:
                Logger.logException(new ApiException(this));
        }
    }

    private void handleUnauthorized() {
        Logger.logException(new ApiException(this));
    }

    private void handleForbidden() {
        Logger.logException(new ApiException(this));
    }

    private void handleStatus450() {
        Logger.logException(new ApiException(this));
    }

    private void handleStatus427() {
        Logger.logException(new ApiException(this));
    }

    private void handleStatus428() {
        Logger.logException(new ApiException(this));
    }

    private void handleNotFound() {
        Logger.logException(new ApiException(this));
    }

    private void handleStatus420() {
        Logger.logException(new ApiException(this));
    }

    private void handleStatus599() {
        Logger.logException(new ApiException(this));
    }

    private void handleServiceUnavailable() {
        Logger.logException(new ApiException(this));
    }


}
