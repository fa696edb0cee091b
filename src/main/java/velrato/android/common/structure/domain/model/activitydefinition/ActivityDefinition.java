/*
 * Holds one exercise definition, filled either from the API or from the local database, and
 * answers workout questions from it: rep counts per set, rests per set and after the exercise,
 * instruction text, media links and labels. The constructor and setLabels replace null lists with
 * empty ones, and the constructor replaces a null set type with REPS, so the list getters and size
 * checks run without null checks. The index-based getters do no bounds checks, so callers pair
 * each one with its has... method first. The static defaults are shared by every instance.
 */
package velrato.android.common.structure.domain.model.activitydefinition;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import velrato.android.common.structure.domain.model.label.Label;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.TimeSpan;

import java.util.ArrayList;
import java.util.List;

public final class ActivityDefinition {

    public long activityId;

    public String name;

    public String urlId;

    public boolean addable;

    public String searchField;

    public Type type;

    public ActivityDifficulty category;

    public String equipment;

    public List<String> tags;

    public List<String> equipmentKeys;

    public String primaryMuscleGroups;

    public String secondaryMuscleGroups;

    public List<String> instructions;

    public TimeSpan duration;

    public String video;

    /**
     * Private so that reads go through getImageUrl, which substitutes a fixed path when this is
     * null.
     */
    private String imageUrl;

    public String videoUrl;

    public int order;

    public boolean gpsTrackable;

    public float met;

    public Long clubId;

    public boolean pro;

    public boolean usesWeights;

    public boolean readOnly;

    public boolean isClass;

    public boolean hasDistance;

    public boolean availableOnKiosk;

    public Float kioskRotation;

    public Float avatarScale;

    public  boolean yogaExercise;

    public  boolean standingAnimation;

    public SetType setType;

    public List<Integer> reps;

    public List<Integer> timeReps;

    public List<Integer> restSets;

    /**
     * Returned by getRestAfterExercise only when restSets is empty.
     */
    private int restAfterExercise;

    public String youtubeId;

    /**
     * Starts empty and setLabels keeps it non-null, so hasLabels needs no null check.
     */
    public List<Label> labels = new ArrayList<>();

    /**
     * Null lists become empty lists and a null set type becomes REPS. Every other value is stored
     * as given, nulls included, so the Float and Long fields and the strings may be null.
     */
    public ActivityDefinition(long id, String name, String urlId, boolean addable, String searchField, Type type, ActivityDifficulty category, String equipment, List<String> equipmentKeys, String primaryMuscleGroups, List<String> tags, String secondaryMuscleGroups, List<String> instructions, TimeSpan duration, String video, String imageUrl, String videoUrl, int order, boolean gpsTrackable, float met, Long clubId, boolean pro, boolean usesWeights, boolean readOnly, boolean isClass, boolean hasDistance, boolean availableOnKiosk, Float kioskRotation, Float avatarScale, boolean yogaExercise, boolean standingAnimation, SetType setType, List<Integer> reps, List<Integer> timeReps, List<Integer> restSets, int restAfterExercise, String youtubeId) {
        this.activityId = id;
        this.name = name;
        this.urlId = urlId;
        this.addable = addable;
        this.searchField = searchField;
        this.type = type;
        this.category = category;
        this.equipment = equipment;
        this.equipmentKeys = (List<String>) emptyIfNull(equipmentKeys);
        this.primaryMuscleGroups = primaryMuscleGroups;
        this.tags = (List<String>) emptyIfNull(tags);
        this.secondaryMuscleGroups = secondaryMuscleGroups;
        this.instructions = (List<String>) emptyIfNull(instructions);
        this.duration = duration;
        this.video = video;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.order = order;
        this.gpsTrackable = gpsTrackable;
        this.met = met;
        this.clubId =  clubId;
        this.pro = pro;
        this.usesWeights = usesWeights;
        this.readOnly = readOnly;
        this.isClass = isClass;
        this.hasDistance = hasDistance;
        this.availableOnKiosk = availableOnKiosk;
        this.kioskRotation = kioskRotation;
        this.avatarScale = avatarScale;
        this.yogaExercise = yogaExercise;
        this.standingAnimation = standingAnimation;
        this.setType = setType == null ? SetType.REPS : setType;
        this.reps = (List<Integer>) emptyIfNull(reps);
        this.timeReps = (List<Integer>) emptyIfNull(timeReps);
        this.restSets = restSets == null ? new ArrayList<Integer>() : restSets;
        this.restAfterExercise = restAfterExercise;
        this.youtubeId = youtubeId;
    }

    /**
     * Whether the definition has a rep count for the set at the given index.
     */
    public final boolean hasRepsAt(Integer setIndex) {
        // Null and out-of-range indices give false; for example, with reps [12, 10, 8], index 2
        // gives true and index 3 gives false.
        return setIndex != null && setIndex >= 0 && setIndex < reps.size();
    }

    /**
     * No bounds check; call hasRepsAt first.
     */
    public final int getRepsAt(int setIndex) {
        return reps.get(setIndex);
    }

    public final boolean hasLastRepCount() {
        return !reps.isEmpty();
    }

    /**
     * The rep count of the last set; call hasLastRepCount first.
     */
    public final int getLastRepCount() {
        // With reps [12, 10, 8] this gives 8; on an empty list reps.get(-1) throws.
        return reps.get(reps.size() - 1);
    }

    private boolean hasRestSets() {
        return !restSets.isEmpty();
    }

    public final long getActivityId() {
        return activityId;
    }

    public final long getId() {
        // Returns the same value as getActivityId.
        return activityId;
    }

    public final String getName() {
        return name;
    }

    @NonNull
    public final List<String> getTags() {
        return tags;
    }

    @NonNull
    public final List<String> getInstructions() {
        return instructions;
    }

    public final boolean hasInstructions() {
        return !instructions.isEmpty();
    }

    public final boolean hasInstructionSteps() {
        return hasInstructions();
    }

    /**
     * The definition's notes: its instruction steps as one text, one step a line; null when it has none.
     */
    public final String getNotes() {
        // For example, the steps ["Stand", "Lift"] give "Stand\nLift".
        return hasInstructions() ? TextUtils.join("\n", instructions) : null;
    }

    public final String getImageUrl() {
        // A null image URL falls back to a fixed relative path, so callers always get a non-null
        // string.
        return imageUrl == null ? "/images/default-act-image.jpg" : imageUrl;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final boolean isCardio() {
        return type == Type.CARDIO;
    }

    public final boolean isStrength() {
        return type == Type.STRENGTH;
    }

    public final int getRestAfterSet(int setIndex) {
        // Has no bounds check, so callers pair it with hasRestAfterSet.
        return restSets.get(setIndex);
    }

    public final boolean hasRestAfterSet(Integer setIndex) {
        // True when there is at least one rest per set and the index is below their count. The
        // Integer is unboxed for the comparison, so callers must pass a non-null index.
        return hasRestSets() && setIndex < restSets.size();
    }

    // The last per-set rest takes precedence over the stored rest after the exercise.
    public final int getRestAfterExercise() {
        // For example, restSets [60, 90] with restAfterExercise 30 gives 90, and an empty restSets
        // gives 30.
        if (hasRestSets()) {
            return restSets.get(restSets.size() - 1);
        } else {
            return restAfterExercise;
        }
    }

    public final boolean hasRestAfterExercise() {
        // A last rest per set of 0, or a stored rest of 0 when there are none, counts as no rest.
        return getRestAfterExercise() > 0;
    }

    public final String getYoutubeId() {
        return youtubeId;
    }

    public final boolean hasYoutubeId() {
        // An empty id and a null id both count as absent.
        return !TextUtils.isEmpty(youtubeId);
    }

    public final void setLabels(List<Label> list) {
        labels = (List<Label>) emptyIfNull(list);
    }

    public final boolean hasLabels() {
        return labels.size() > 0;
    }

    /**
     * These are static and not final, so a change made here is seen by all code that reads them
     * later.
     */
    public static float defaultWeightStep = 2.0f;
    public static float defaultMaxWeight = 80.0f;
    public static float defaultMinWeight = 5.0f;
    public static float defaultRestFactor = 0.5f;
    public static float defaultRestMax = 120.0f;
    public static float defaultIncrement = 10.0f;
    public static float defaultDistance = 800.0f;
    // Upper bounds of the cardio distance (km or miles) and speed (km/h or mph) pickers.
    public static float maxDistance = 100.0f;
    public static float maxSpeed = 50.0f;
    public static int[] defaultRepCounts = {12, 10, 8};

    /**
     * Returns the given list itself when it is non-null, so the definition shares that list with
     * the caller rather than copying it. The casts at the call sites restore the element type.
     */
    private static List<?> emptyIfNull(List<?> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
