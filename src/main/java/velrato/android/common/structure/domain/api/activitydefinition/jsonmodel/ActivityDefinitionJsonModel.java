/*
 * Holds one activity definition as plain public fields, which the paired JsonObjectMapper reads
 * and writes directly. Each @JsonField name gives the JSON key, and a field without one uses its
 * own name as the key. Flags such as addable, pro and is_class are held as int, so they round-trip
 * as numbers, and only time_based is a boolean. Object-typed fields stay null when their key is
 * absent, while primitives keep 0 or false.
 */
package velrato.android.common.structure.domain.api.activitydefinition.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ActivityDefinitionJsonModel {
    @JsonField
    public int addable;
    @JsonField(name = {"available_on_kiosk"})
    public int availableOnKiosk;
    @JsonField(name = {"avatar_scale"})
    public float avatarScale;
    /**
     * Boxed, so a missing or JSON null club_id stays null instead of becoming 0.
     */
    @JsonField(name = {"club_id"})
    public Long clubId;
    @JsonField
    public int difficulty;
    @JsonField
    public long duration;
    @JsonField
    public String equipment;
    @JsonField(name = {"equipment_keys"})
    public List<String> equipmentKeys;
    @JsonField(name = {"gps_trackable"})
    public int gpsTrackable;
    @JsonField(name = {"has_distance"})
    public int hasDistance;
    @JsonField
    public long id;
    @JsonField
    public String img;
    @JsonField
    public List<String> instructions;
    @JsonField(name = {"is_class"})
    public int isClass;
    @JsonField(name = {"kiosk_rotation"})
    public float kioskRotation;
    @JsonField
    public float met;
    @JsonField
    public String name;
    @JsonField
    public int order;
    @JsonField(name = {"primary_muscle_groups"})
    public String primaryMuscleGroups;
    @JsonField(name = {"primary_muscle_groups_keys"})
    public List<String> primaryMuscleGroupsKeys;
    @JsonField
    public int pro;
    @JsonField(name = {"read_only"})
    public int readOnly;
    /**
     * Entries may be null when the JSON array holds null; the mapper drops such entries on output.
     */
    @JsonField
    public List<Integer> reps;
    @JsonField(name = {"rest_after_exercise"})
    public int restAfterExercise;
    @JsonField(name = {"rest_period"})
    public int restPeriod;
    @JsonField(name = {"rest_sets"})
    public List<Integer> restSets;
    /**
     * The JSON key is the all-lowercase "searchfield".
     */
    @JsonField(name = {"searchfield"})
    public String searchField;
    @JsonField(name = {"secondary_muscle_groups"})
    public String secondaryMuscleGroups;
    @JsonField(name = {"secondary_muscle_groups_keys"})
    public List<String> secondaryMuscleGroupsKeys;
    @JsonField(name = {"standing_animation"})
    public int standingAnimation;
    @JsonField
    public String thumb;
    @JsonField(name = {"time_based"})
    public boolean timeBased;
    @JsonField(name = {"time_reps"})
    public List<Integer> timeReps;
    @JsonField
    public int type;
    @JsonField(name = {"url_id"})
    public String urlId;
    @JsonField(name = {"uses_weights"})
    public int usesWeights;
    @JsonField
    public String video;
    @JsonField(name = {"yoga_exercise"})
    public int yogaExercise;
    @JsonField(name = {"youtube_id"})
    public String youtubeId;
}
