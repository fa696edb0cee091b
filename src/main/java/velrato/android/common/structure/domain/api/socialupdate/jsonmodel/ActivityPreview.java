/*
 * Holds one activity shown in a social update preview. The generated mapper fills it from JSON
 * keys derived from the field names in lower case with underscores, so actId becomes act_id. It
 * also lists columns from the activity instance and activity definition tables as a projection.
 */
package velrato.android.common.structure.domain.api.socialupdate.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ActivityPreview implements Serializable {

    @JsonField
    public int actId;

    @JsonField
    public String name;

    @JsonField
    public String thumb;

    @JsonField
    public String type;

    @JsonField
    public String reps;

    /**
     * duration and steps start at 0, which is also the value serialize writes when the JSON had no
     * such key.
     */
    @JsonField
    public int duration = 0;

    @JsonField
    public int steps = 0;

    /**
     * Built from the static column getters of the two tables, once, when the class is initialized.
     */
    public static final String[] projection = {
            "_id",
            ActInstTable.getActInstIdColumn(),
            ActivityDefinitionTable.getIdColumn(),
            ActivityDefinitionTable.getThumbnailColumn(),
            ActivityDefinitionTable.getNameColumn(),
            ActivityDefinitionTable.getActivityTypeColumn(),
            ActInstTable.getRepsColumn(),
            ActInstTable.getDurationColumn(),
            ActInstTable.getStepsColumn()
    };
}
