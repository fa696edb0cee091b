/*
 * PUT request that sends an ActivityPostBody as its JSON body to the "activity" path on behalf of
 * the user's primary club.
 */
package velrato.android.common.structure.domain.api.activity.request;

import android.net.Uri;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.activity.requestbody.ActivityPostBody;

import org.json.JSONObject;

public final class ActivityClubRequest extends PutJsonRequest {

    protected ActivityPostBody body;

    public ActivityClubRequest(ActivityPostBody body) {
        this.body = body;
    }

    @Override
    public String getPath() {
        // The club id is read from prefs each time the path is built, giving
        // "activity?act_as_club=<primary club>" for the club set at that moment.
        return Uri.parse("activity")
                .buildUpon()
                .appendQueryParameter("act_as_club", String.valueOf(VelratoAppBase.prefs.getPrimaryClub()))
                .build()
                .toString();
    }

    @Override
    public JSONObject getJsonBody() {
        return body;
    }

}
