/*
 * Builds the JSON request body for a plan instance: the user id, the remote plan definition id
 * under "plan_id", and the start and end dates as seconds.
 */
package velrato.android.common.structure.domain.api.planinstance.body;

import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;

public final class PlanInstanceBody extends JSONObject {

    public PlanInstanceBody(PlanInstance planInstance) {
        try {
            put("user_id", planInstance.userId);
            put("plan_id", planInstance.remotePlanDefinitionId);

            put("start_date", planInstance.startDate.getSeconds());
            put("end_date", planInstance.endDate.getSeconds());
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }
}
