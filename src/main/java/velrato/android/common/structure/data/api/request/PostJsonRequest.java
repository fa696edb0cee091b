/*
 * Posts the subclass's JSON object as the body, reusing PutJsonRequest's package-private JSON
 * media type.
 */
package velrato.android.common.structure.data.api.request;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * An API request that sends the subclass's JSON body with POST.
 */
public abstract class PostJsonRequest extends ApiRequest {

    public abstract JSONObject getJsonBody();

    @Override
    protected void applyGetMethod() {
        post(RequestBody.create(PutJsonRequest.JSON, getJsonBody().toString()));
    }
}
