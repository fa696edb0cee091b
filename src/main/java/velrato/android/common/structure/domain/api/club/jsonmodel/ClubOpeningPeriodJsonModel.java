/*
 * Filled from the keys "day", "start" and "end"; since day is a primitive int, an object without
 * "day" leaves it at 0, outside the 1 to 7 range.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One opening period of a club: the day (1 = Monday .. 7 = Sunday) and its start and end times.
 */
@JsonObject
public class ClubOpeningPeriodJsonModel {
    @JsonField
    public int day;
    @JsonField
    public String start;
    @JsonField
    public String end;
}
