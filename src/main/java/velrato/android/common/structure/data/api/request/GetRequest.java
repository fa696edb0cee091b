/*
 * Sends an ApiRequest as GET; the URL and headers come from ApiRequest.
 */
package velrato.android.common.structure.data.api.request;

/**
 * An API request sent with GET.
 */
public abstract class GetRequest extends ApiRequest {

    @Override
    protected void applyGetMethod() {
        get();
    }
}
