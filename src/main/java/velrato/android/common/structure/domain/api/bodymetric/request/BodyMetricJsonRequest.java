/*
 * Builds the PUT request that uploads a body metric, scoped to the primary club, and sends the
 * prepared parameters as its JSON body.
 */
package velrato.android.common.structure.domain.api.bodymetric.request;

import android.net.Uri;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.bodymetric.params.BodyMetricParams;

import org.json.JSONObject;

public final class BodyMetricJsonRequest extends PutJsonRequest {

    private BodyMetricParams params;

    public BodyMetricJsonRequest(BodyMetricParams params) {
        this.params = params;
    }

    @Override
    public final String getPath() {
        // The club is read from prefs each time the path is built, so with primary club 7 this
        // gives bodymetric?act_as_club=7.
        return Uri.parse("bodymetric")
                .buildUpon()
                .appendQueryParameter("act_as_club",
                        String.valueOf(VelratoAppBase.prefs.getPrimaryClub()))
                .build()
                .toString();
    }

    @Override
    public final JSONObject getJsonBody() {
        return this.params;
    }
}
