/*
 * DELETE request for a single activity, addressed by the Exercise's routineId; for example
 * routineId 42 gives "activity/42?act_as_club=<primary club>".
 */
package velrato.android.common.structure.domain.api.activity.request;

import android.net.Uri;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.request.DeleteRequest;
import velrato.android.common.structure.domain.model.activity.Exercise;

public final class ActivityIdRequest extends DeleteRequest {

    private Exercise activity;

    public ActivityIdRequest(Exercise activity) {
        this.activity = activity;
    }

    @Override
    public String getPath() {
        // The path segment comes from routineId, and the club query parameter is read from prefs
        // when the path is built.
        return Uri.parse("activity")
                .buildUpon()
                .appendPath(String.valueOf(activity.routineId))
                .appendQueryParameter("act_as_club", String.valueOf(VelratoAppBase.prefs.getPrimaryClub()))
                .build()
                .toString();
    }
}
