/*
 * Builds the DELETE path for one body metric, addressed by its remote id and scoped to the user's
 * primary club.
 */
package velrato.android.common.structure.domain.api.bodymetric.request;

import android.net.Uri;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.request.DeleteRequest;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

public final class BodyMetricByIdRequest extends DeleteRequest {

    private BodyMetric model;

    public BodyMetricByIdRequest(BodyMetric model) {
        this.model = model;
    }

    @Override
    public final String getPath() {
        // With remote id 42 and primary club 7 this gives bodymetric/42?act_as_club=7, and the
        // model must be non-null when the path is built.
        return Uri.parse("bodymetric")
                .buildUpon()
                .appendPath(String.valueOf(model.remoteId))
                .appendQueryParameter("act_as_club",
                        String.valueOf(VelratoAppBase.prefs.getPrimaryClub()))
                .build()
                .toString();
    }
}
