/*
 * PUT request that sends a UserPrivacyJsonModel to the same privacy path that the GET request
 * reads. getJsonBody serializes the model to a JSON string with LoganSquare, parses that string
 * into a JSONObject, and nests it under "user_privacy_settings".
 */
package velrato.android.common.structure.domain.api.userprivacy.request;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel;

import org.json.JSONObject;

public final class PutUserPrivacyRequest extends PutJsonRequest {

    /**
     * The model is serialized each time getJsonBody runs, so changes made to it after construction
     * appear in the body.
     */
    private final UserPrivacyJsonModel jsonModel;

    public PutUserPrivacyRequest(UserPrivacyJsonModel jsonModel) {
        this.jsonModel = jsonModel;
    }

    @Override
    public final String getPath() {
        return "user/current/privacy";
    }

    @Override
    public final JSONObject getJsonBody() {
        // LoganSquare.serialize can throw IOException and the JSONObject calls can throw
        // JSONException. getJsonBody declares neither, so any failure is passed on through
        // sneakyThrow with its original type.
        try {
            return new JSONObject()
                    .put("user_privacy_settings", new JSONObject(LoganSquare.serialize(jsonModel)));
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw here lets the method end without a return
            // statement.
            throw PutUserPrivacyRequest.<RuntimeException>sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
