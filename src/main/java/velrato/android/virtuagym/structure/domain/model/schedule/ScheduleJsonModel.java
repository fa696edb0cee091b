/*
 * Holds one named schedule from the API. Its name starts as "" so an absent key never leaves it
 * null, and deleted is an int flag.
 */
package velrato.android.virtuagym.structure.domain.model.schedule;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class ScheduleJsonModel {
    @JsonField public int deleted;
    @JsonField public String name;
    @JsonField public int order;
    @JsonField public long scheduleId;

    public ScheduleJsonModel() {
        this.name = "";
    }
}
