/*
 * Sends an ApiRequest as DELETE by mapping the method hook to delete; the URL and headers come
 * from ApiRequest.
 */
package velrato.android.common.structure.data.api.request;

/**
 * An API request sent with DELETE.
 */
public abstract class DeleteRequest extends ApiRequest {

    @Override
    protected void applyGetMethod() {
        delete();
    }
}
