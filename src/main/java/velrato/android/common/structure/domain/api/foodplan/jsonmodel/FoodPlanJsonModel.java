/*
 * Data holder whose public fields each carry the JSON key they are read from and written to; the
 * key names, not the Java field names, decide the mapping, and the mapper reads and writes only
 * those keys.
 */
package velrato.android.common.structure.domain.api.foodplan.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A food plan as the API sends it; its keys are the columns of the stored food plan (FoodPlanTable).
 */
@JsonObject
public class FoodPlanJsonModel {

    /**
     * Boxed so that a missing or null id stays null and is left out on write.
     */
    @JsonField(name = "id")
    public Long id;

    @JsonField(name = "user_id")
    public Integer sortOrder;

    @JsonField(name = "diet_id")
    public String dietId;

    /**
     * Held as float, so the JSON double is narrowed when it is read.
     */
    @JsonField(name = "pref_weight")
    public float weight;

    @JsonField(name = "calories")
    public int calories;

    @JsonField(name = "carbs")
    public int carbs;

    @JsonField(name = "protein")
    public int protein;

    @JsonField(name = "fats")
    public int fat;

    @JsonField(name = "daily_need")
    public int duration;

    @JsonField(name = "start_date")
    public int proteinShare;

    @JsonField(name = "end_date")
    public int fatShare;

    @JsonField(name = "workhours")
    public int breakfast;

    @JsonField(name = "workdays")
    public int lunch;

    @JsonField(name = "sleeptime")
    public int dinner;

    @JsonField(name = "active_type")
    public int snack;

    @JsonField(name = "work_type")
    public int water;

    @JsonField(name = "timestamp_created")
    public int carbsShare;

    @JsonField(name = "timestamp_edit")
    public int fiberShare;
}
