/*
 * Holds one activity record as exchanged with the API; its LoganSquare mapper fills and reads
 * these fields. The naming policy turns each camelCase field into a snake_case key, for example
 * timestampEdit into timestamp_edit. Primitive fields hold 0 or false when their key is missing or
 * null. Boxed Integer and Long fields, strings and lists can be null, and the mapper then leaves
 * their keys out when writing.
 */
package velrato.android.common.structure.domain.api.activity.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ActivityJsonModel {

    @JsonField
    public long duration;
    @JsonField
    public float distance;
    @JsonField
    public int done;
    @JsonField
    public long timestampEdit;
    @JsonField
    public int order;
    @JsonField
    public int actId;
    @JsonField
    public long actInstId;
    @JsonField
    public String note;
    @JsonField
    public String personalNote;
    @JsonField
    public List<Float> weights;
    @JsonField
    public List<Integer> reps;
    @JsonField
    public List<Integer> timeReps;
    @JsonField
    public List<Integer> restSets;
    @JsonField
    public int strengthDuration;
    @JsonField
    public int userId;
    @JsonField
    public float speed;
    @JsonField
    public Integer kcal;
    @JsonField
    public int deleted;
    @JsonField
    public Long timestamp;
    @JsonField
    public String externalActivityId;
    @JsonField
    public String externalOrigin;
    @JsonField
    public boolean supersetWithNextAct;
    @JsonField
    public Integer restAfterExercise;
    @JsonField
    public Integer steps;
    @JsonField
    public Integer restPeriod;
    @JsonField
    public boolean timeBased;
    @JsonField
    public Long planId;
    @JsonField
    public Long planInstId;
}
