/*
 * PUT request that sends a PlanInstanceBody as its JSON payload to the plan instance endpoint,
 * acting for the user's primary club.
 */
package velrato.android.common.structure.domain.api.planinstance.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.planinstance.body.PlanInstanceBody;
import velrato.android.common.VelratoAppBase;

import org.json.JSONObject;

public final class PlanInstanceCreateRequest extends PutJsonRequest {

    private PlanInstanceBody body;

    public PlanInstanceCreateRequest(PlanInstanceBody body) {
        this.body = body;
    }

    @Override
    public final JSONObject getJsonBody() {
        return body;
    }

    @Override
    public final String getPath() {
        // The Uri builder encodes the query value, so primary club 12 gives
        // "plan/instance?act_as_club=12"; the club is read on each getPath call, not when the
        // request is built.
        return Uri.parse("plan/instance").buildUpon().appendQueryParameter("act_as_club",
                String.valueOf(VelratoAppBase.prefs.getPrimaryClub())
        ).build().toString();
    }
}
