/*
 * Wraps a failed ApiResult as a throwable whose message is the result's status message, with
 * helpers that classify its code. It extends Throwable rather than Exception, so a catch for
 * Exception does not catch it.
 */
package velrato.android.common.structure.data.api.error;

import velrato.android.common.structure.data.http.ApiResult;

/**
 * Exception that carries a failed API result.
 */
public final class ApiException extends Throwable {
    /**
     * Public and not final, so holders can read or replace the result after construction.
     */
    public ApiResult response;

    public ApiException(ApiResult response) {
        // The message is fixed here, so replacing response later does not change getMessage.
        super(response.getStatusMessageOrDefault());
        this.response = response;
    }

    /**
     * Convenience method for getting the status code.
     *
     * @return The status code
     */
    public int getStatusCode() {
        return response.getStatusCode();
    }

    /**
     * Convenience method for getting the status message body.
     *
     * @return The status message body
     */
    public String getStatusMessage() {
        return response.getStatusMessageOrDefault();
    }

    /**
     * Convenience method for checking whether the status code is an error code between 500 and 599.
     *
     * @return True if the status code is an error code between 500 and 599, false otherwise
     */
    public boolean isServerError() {
        // Covers 500 to 599 inclusive, which includes the 599 used for transport failures.
        return (response.statusCode >= 500 && response.statusCode < 600);
    }

    /**
     * @return True if the status code is 404 or 420
     */
    public boolean isNotFound() {
        // Status 420 is treated the same as 404.
        return response.statusCode == 404 || response.statusCode == 420;
    }
}
