/*
 * POST request that sends heart-rate values for an activity while acting as the user's primary
 * club. A HeartRateBody serves as the JSON payload and also supplies the activity id for the path.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.request;

import android.net.Uri;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.common.structure.domain.api.activityheartratesession.requestbody.HeartRateBody;

import java.util.Locale;

import org.json.JSONObject;

public final class ClubHeartRateRequest extends PostJsonRequest {

    private HeartRateBody mHeartRateBody;

    public ClubHeartRateRequest(HeartRateBody body) {
        mHeartRateBody = body;
    }

    @Override
    public String getPath() {
        // A null activity id is formatted as the text "null" in the path.
        String path = String.format(Locale.ENGLISH, "activity/%s/heart_rate", mHeartRateBody.mActivityId);
        long clubId = VelratoAppBase.prefs.getPrimaryClub();
        Uri uri = Uri.parse(path);
        // appendQueryParameter encodes the value. For example, club 42 and activity 7 give
        // activity/7/heart_rate?act_as_club=42.
        uri = uri.buildUpon().appendQueryParameter("act_as_club", String.valueOf(clubId)).build();

        return uri.toString();
    }

    @Override
    public JSONObject getJsonBody() {
        return mHeartRateBody;
    }

}
