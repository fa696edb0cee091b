/*
 * Sends the subclass's JSON object as the body of a PUT, serialized with toString and typed as
 * UTF-8 JSON.
 */
package velrato.android.common.structure.data.api.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * An API request that sends the subclass's JSON body with PUT.
 */
public abstract class PutJsonRequest extends ApiRequest {
    /**
     * Package-private so that PostJsonRequest in the same package uses the same media type.
     */
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public abstract JSONObject getJsonBody();

    @Override
    protected void applyGetMethod() {
        put(RequestBody.create(JSON, getJsonBody().toString()));
    }
}
