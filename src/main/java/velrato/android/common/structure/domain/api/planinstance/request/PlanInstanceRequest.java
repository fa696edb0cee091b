/*
 * DELETE request for one plan instance, addressed by its id in the path and scoped to the primary
 * club through a query parameter.
 */
package velrato.android.common.structure.domain.api.planinstance.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.DeleteRequest;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.VelratoAppBase;

public final class PlanInstanceRequest extends DeleteRequest {

    private PlanInstance planInstance;

    public PlanInstanceRequest(PlanInstance planInstance) {
        this.planInstance = planInstance;
    }

    @Override
    public final String getPath() {
        // For instance id 5 and club 12 the result is "plan/instance/5?act_as_club=12"; appendPath
        // puts the id segment before the query.
        return Uri.parse("plan/instance").buildUpon()
                .appendPath(String.valueOf(planInstance.planInstanceId))
                .appendQueryParameter("act_as_club", String.valueOf(
                        VelratoAppBase.prefs.getPrimaryClub()
                ))
                .build().toString();
    }
}
