/*
 * Single source that resolves an external id through the API's mapping endpoint when subscribed. A
 * first entry of type activity becomes an activity DeepLinkTarget, and every other outcome emits
 * null. The request is made inside call, so it blocks whatever thread subscribes.
 */
package velrato.android.virtuagym;

import java.net.URLEncoder;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.api.ApiClient;
import velrato.android.common.structure.data.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Asks the API's mapping endpoint which item an external id points to and emits an activity target
 * when one is found.
 */
public final class ExternalIdLookup implements Single.OnSubscribe {
    final String val$externalId;

    public ExternalIdLookup(String str) {
        this.val$externalId = str;
    }

    @Override
    public final void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        // The external id is URL-encoded because it is placed into the query string.
        ApiClient.ApiResponse getUriForMappedId = VelratoAppBase.apiClient.get(VelratoAppBase.apiClient.buildUrl("mapping", 1, "external_id=" + URLEncoder.encode(this.val$externalId)));
        // A failed response or a result that is not a JSON array skips parsing and ends in the
        // null emission.
        if (getUriForMappedId.isSuccess() && (getUriForMappedId.result instanceof JSONArray)) {
            try {
                // Only the first mapping entry is used; an empty array throws and is logged.
                JSONObject mappedObject = ((JSONArray) getUriForMappedId.result).getJSONObject(0);
                String type = mappedObject.getString("type");
                // The id arrives as a string; a non-numeric value throws NumberFormatException,
                // which the catch logs before the null emission.
                Integer id = Integer.valueOf(mappedObject.getString("id"));
                // Mappings of any type other than activity emit nothing here.
                if ("activity".equals(type)) {
                    subscriber.onSuccess(new DeepLinkParser.DeepLinkTarget("activity", id.intValue()));
                    return;
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        // Without an activity target a null is emitted, which subscribers skip.
        subscriber.onSuccess((Object) null);
    }
}
