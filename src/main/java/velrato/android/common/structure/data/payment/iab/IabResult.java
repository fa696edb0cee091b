/*
 * Pairs a billing response code with its message. isSuccess is true only for code 0, so the
 * helper's code 3 results always report failure.
 */
package velrato.android.common.structure.data.payment.iab;

/**
 * Outcome of a billing call: the store's response code (0 is success) and a message for it.
 */
public class IabResult {
    public static final int RESPONSE_OK = 0;

    public final int response;
    public final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == RESPONSE_OK;
    }
}
