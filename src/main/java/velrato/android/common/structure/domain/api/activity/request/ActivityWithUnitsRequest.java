/*
 * PUT request that updates one activity instance, sending an ActivityPostBody as JSON to
 * "activity/<activityInstanceId>" with the primary club and the user's unit choices as query
 * parameters.
 */
package velrato.android.common.structure.domain.api.activity.request;

import android.net.Uri;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.activity.requestbody.ActivityPostBody;

import org.json.JSONObject;

public final class ActivityWithUnitsRequest extends PutJsonRequest {

    protected ActivityPostBody body;

    public ActivityWithUnitsRequest(ActivityPostBody body) {
        this.body = body;
    }

    @Override
    public String getPath() {
        return Uri.parse("activity")
                .buildUpon()
                .appendPath(String.valueOf(body.activityInstanceId))
                .appendQueryParameter("act_as_club", String.valueOf(VelratoAppBase.prefs.getPrimaryClub()))
                .appendQueryParameter("distance_unit_type", VelratoAppBase.prefs.lengthUsesMetric() ? "km" : "mi")
                .appendQueryParameter("weight_unit_type", VelratoAppBase.prefs.weightUsesMetric() ? "kg" : "lbs")
                .build()
                .toString();
    }

    @Override
    public JSONObject getJsonBody() {
        return body;
    }

}
