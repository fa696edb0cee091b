/*
 * Holds one plan definition as read from or sent to the server; the mapper class fills and writes
 * these public fields directly.
 */
package velrato.android.common.structure.domain.api.plandefinition.jsonmodel;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;

import java.util.List;

/**
 * The naming policy turns each camelCase field into its lower-case key with underscores, for
 * example repeatNr into repeat_nr and daysPerWeek into days_per_week, which matches the keys the
 * mapper switches on.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class PlanDefinitionJsonModel
{
    @JsonField
    public long id;

    @JsonField
    public String name;

    @Nullable
    @JsonField
    public String thumb;

    @JsonField
    public int goal;

    @JsonField
    public int difficulty;

    @JsonField
    public String description;

    @JsonField
    public int repeatNr;

    @JsonField
    public int pro;

    @JsonField
    public int daysPerWeek;

    @JsonField
    public int privacySetting;

    @Nullable
    @JsonField
    public String equipment;

    @JsonField
    public List<String> equipmentKeys;

    @JsonField
    public int order;

    @JsonField
    public int duration;

    /**
     * The outer list has one entry per day and each inner list holds that day's activities; after
     * parsing, the outer list can contain null days.
     */
    @Nullable
    @JsonField
    public List<List<ActivityJsonModel>> actDays;

    @Nullable
    @JsonField
    public Long clubId;

    @JsonField
    public int isCustom;

    @JsonField
    public int isPublic;

    @JsonField
    public int timestampEdit;

    @JsonField
    public int deleted;

    @JsonField
    public int regOnly;
}
