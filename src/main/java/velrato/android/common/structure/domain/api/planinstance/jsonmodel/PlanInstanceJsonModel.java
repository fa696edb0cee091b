/*
 * Plain JSON shape of one plan instance; its mapper keys each field by the snake_case form of its
 * name, such as "plan_instance_id", and a missing key leaves zero or false.
 */
package velrato.android.common.structure.domain.api.planinstance.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PlanInstanceJsonModel {

    @JsonField
    public long planInstanceId;

    @JsonField
    public int userId;

    @JsonField
    public long planId;

    @JsonField
    public long startDate;

    @JsonField
    public long endDate;

    @JsonField
    public boolean deleted;
}
