/*
 * Holds one exercise of an activity as a mostly public, mutable record whose constructor cleans up
 * its inputs. Non-positive ids and reps become null, a negative cadence becomes 0 and a count
 * below 1 becomes 1. A null duration, set list or measurement falls back to zero seconds, an empty
 * list or REPS, and a null or non-positive rest falls back to the current time. Most setters go
 * through markModified, which sets the modified flag and restamps rest, while setExerciseId,
 * setNote and setMeasurement only clean up their value. Reps are read from the last set entry, or
 * from defaultReps when there are no sets, and ExternalOrigin maps lowercase technical names to
 * import sources.
 */
package velrato.android.common.structure.domain.model.activity;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.EnergyUnit;
import velrato.android.common.structure.data.metrics.KcalValue;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.TimeSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Exercise {

    /**
     * Null when the constructor receives null, zero or a negative id.
     */
    public Long routineId;
    public long position;
    /**
     * Null unless the constructor received a positive value.
     */
    public Integer reps;
    public boolean completed;
    /**
     * Wraps the constructor's or setTimer's int in a KcalValue measured in EnergyUnit.KCAL.
     */
    public KcalValue timer;
    public Speed source;
    public Integer weight;
    public TimeSpan duration;
    public Distance device;

    public Long exerciseId;
    public Long startTime;
    public Long endTime;
    public Long targetHeartRate;
    public Long maxHeartRate;
    public Integer cadence;
    /**
     * At least 1 after construction, but setCount stores whatever it is given.
     */
    public int count;
    public Timestamp pace;
    /**
     * Replaced with Timestamp.now() by markModified, and by the constructor when it receives null
     * or a non-positive timestamp.
     */
    public Timestamp rest;
    /**
     * The constructor and setSets swap a null list for an empty ArrayList, which lets getLastReps
     * and hasWeight call size() and iterate without a null check.
     */
    public List<SetEntry> sets;
    public SetType measurement;
    public String note;
    public String description;
    public String label;
    public boolean custom;
    public ExternalOrigin origin;
    String externalId;
    public boolean enabled;

    /**
     * Set to true by markModified, which every change-tracking setter and
     * markCompleted/markIncomplete call.
     */
    boolean modified;

    /**
     * Returned by getLastReps when the set list is empty, and may itself be null.
     */
    private Integer defaultReps;

    public Exercise(@Nullable Long exerciseId, @Nullable Long routineId, long position, @Nullable Integer reps,
                    Integer defaultReps, Integer weight, @NonNull TimeSpan duration, boolean completed,
                    int timer, @NonNull Speed source, @NonNull Distance device, @Nullable Long startTime,
                    @Nullable Long endTime, @Nullable Long targetHeartRate, @Nullable Long maxHeartRate,
                    @Nullable Integer cadence, @IntRange(from = 1) int count, @Nullable Timestamp pace,
                    @NonNull Timestamp rest, @Nullable List<SetEntry> sets, @NonNull SetType measurement,
                    @Nullable String note, @Nullable String description, @Nullable String label,
                    @Nullable ExternalOrigin origin, boolean custom, @Nullable String externalId,
                    boolean modified, boolean enabled) {

        // Uses the same rule as the public setter, so an exerciseId of 0 is stored as null.
        setExerciseId(exerciseId);
        this.routineId = ((routineId != null) && (routineId > 0)) ? routineId : null;
        this.position = position;
        this.reps = ((reps != null) && (reps > 0)) ? reps : null;
        this.defaultReps = defaultReps;
        updateDuration(duration);
        this.completed = completed;
        this.weight = weight;
        updateTimer(timer);
        this.source = source;
        this.device = device;
        this.startTime = startTime;
        this.endTime = endTime;
        this.targetHeartRate = targetHeartRate;
        this.maxHeartRate = maxHeartRate;
        // Clamps negative values only: -5 becomes 0, while null and positive values are kept as
        // given.
        this.cadence = ((cadence != null) && (cadence < 0)) ? Integer.valueOf(0) : cadence;
        // A count of 0 or -3 is stored as 1, which matches the @IntRange(from = 1) contract.
        this.count = count > 0 ? count : 1;
        // Timestamps are immutable, so the caller's pace is kept as it is.
        this.pace = pace;
        // These helpers apply the same defaults the setters use, so a freshly built object and a
        // later-updated one follow the same null rules.
        updateRest(rest);
        updateSets(sets);
        setMeasurement(measurement);
        setNote(note);
        this.description = description;
        this.label = label;
        this.origin = origin;
        this.custom = custom;
        this.externalId = externalId;
        this.modified = modified;
        this.enabled = enabled;
    }

    public final void setExerciseId(@Nullable Long exerciseId) {
        this.exerciseId = (exerciseId != null && exerciseId > 0) ? exerciseId : null;
    }

    @Nullable
    public final Long getExerciseId() {
        return exerciseId;
    }

    @Nullable
    public final Long getRoutineId() {
        return routineId;
    }

    public final long getPosition() {
        return position;
    }

    public final boolean isValidIndex(Integer index) {
        // Accepts indexes in the range [0, sets.size()), so with an empty list every index,
        // including -1, is rejected.
        return (index >= 0) && (index < sets.size());
    }

    public final int getRepsAt(int position) {
        // Reads the rest field of the set entry at that index, and List.get throws
        // IndexOutOfBoundsException if the index has not been checked with isValidIndex first.
        return sets.get(position).rest;
    }

    @Nullable
    public final Integer getLastReps() {
        // With an empty set list lastIndex is -1, isValidIndex fails and defaultReps is returned,
        // while with three sets the entry at index 2 is read.
        final int lastIndex = sets.size() - 1;
        if (isValidIndex(lastIndex)) {
            return getRepsAt(lastIndex);
        } else {
            return defaultReps;
        }
    }

    public final boolean hasReps() {
        // The null check comes first so that unboxing in the comparison cannot fail, and a
        // fallback of null or 0 both count as having no reps.
        return (getLastReps() != null) && (getLastReps() > 0);
    }

    private void updateDuration(@Nullable TimeSpan duration) {
        // A null duration becomes a zero-second TimeSpan, so duration is non-null after
        // construction or setDuration.
        this.duration = (duration != null) ? duration : new TimeSpan(0L, TimeUnit.SECONDS);
    }

    public final boolean isCompleted() {
        return completed;
    }

    @Nullable
    public final KcalValue getTimer() {
        return timer;
    }

    private void updateTimer(int timer) {
        this.timer = new KcalValue(timer, EnergyUnit.KCAL);
    }

    /**
     * The local id of the plan definition the activity belongs to (ActivityMapper reads the
     * plan_definition_local_id column into targetHeartRate's position).
     */
    public final Long getPlanDefinitionLocalId() {
        return targetHeartRate;
    }

    @Nullable
    public final Long getTargetHeartRate() {
        return targetHeartRate;
    }

    @Nullable
    public final Integer getCadence() {
        return cadence;
    }

    @Nullable
    public final Timestamp getPace() {
        return pace;
    }

    private void updateRest(@Nullable Timestamp rest) {
        // Keeps the given timestamp only when it is positive, so null or a millis value of 0 is
        // replaced by the current time.
        this.rest = (rest != null) && (rest.getMillis() > 0L) ? rest : Timestamp.now();
    }

    public final boolean getCustom() {
        return custom;
    }

    public final void setNote(String note) {
        // Null and "" are both stored as null, so hasNote gives the same answer for either input.
        this.note = TextUtils.isEmpty(note) ? null : note;
    }

    private void updateSets(@Nullable List<SetEntry> sets) {
        this.sets = (sets != null) ? sets : new ArrayList<SetEntry>();
    }

    @NonNull
    public final SetType getMeasurement() {
        return measurement;
    }

    public final void setMeasurement(SetType measurement) {
        // A null measurement defaults to SetType.REPS, which keeps getMeasurement in line with its
        // @NonNull annotation.
        this.measurement = (measurement != null) ? measurement : SetType.REPS;
    }

    public final void setSource(Speed source) {
        // Each change-tracking setter stores the value and then calls markModified, so modified
        // becomes true and rest moves to the current time.
        this.source = source;
        markModified();
    }

    public final void setDuration(TimeSpan duration) {
        updateDuration(duration);
        markModified();
    }

    public final void setDevice(Distance device) {
        this.device = device;
        markModified();
    }

    public final void setTimer(int timer) {
        updateTimer(timer);
        markModified();
    }

    public final void setWeight(int weight) {
        this.weight = weight;
        markModified();
    }

    public final void setCount(int count) {
        // Unlike the constructor, this setter does not clamp, so a value of 0 or below is stored
        // as given.
        this.count = count;
        markModified();
    }

    public final void setSets(List<SetEntry> sets) {
        updateSets(sets);
        markModified();
    }

    public final void setCustom(boolean custom) {
        this.custom = custom;
        markModified();
    }

    public final boolean hasNote() {
        return !TextUtils.isEmpty(note);
    }

    public final boolean hasDescription() {
        return !TextUtils.isEmpty(description);
    }

    public final boolean hasWeight() {
        // Returns true at the first set whose weight value is above 0, and returns false for an
        // empty list or when all weights are 0 or below.
        for (SetEntry set : sets) {
            if (set.weight.value > 0) {
                return true;
            }
        }
        return false;
    }

    public final void markCompleted() {
        completed = true;
        markModified();
    }

    public final void markIncomplete() {
        completed = false;
        markModified();
    }

    // Stamps the current time and flags the exercise as changed
    public final void markModified() {
        updateRest(Timestamp.now());
        modified = true;
    }

    /**
     * Each constant carries the lowercase technical name that toString returns and that
     * fromTechnicalName matches against.
     */
    public enum ExternalOrigin {
        GOOGLE_FIT("google_fit"),
        APPLE_HEALTH_KIT("healthkit"),
        NEO_HEALTH_ONE("neo_health_one"),
        NEO_HEALTH_GO("neo_health_go"),
        NEO_HEALTH_ONYX("neo_health_onyx"),
        NEO_HEALTH_PULSE("neo_health_pulse");

        private String mExternalOrigin;

        ExternalOrigin(String externalOrigin) {
            mExternalOrigin = externalOrigin;
        }

        public final String getExternalOrigin() {
            return mExternalOrigin;
        }

        @Nullable
        public static ExternalOrigin fromTechnicalName(String technicalName) {
            if (!TextUtils.isEmpty(technicalName)) {
                // Lowercases with a fixed English locale so that "HealthKit" or "HEALTHKIT"
                // matches "healthkit" no matter what the device's default locale is.
                String mappedTechnicalName = technicalName.toLowerCase(Locale.ENGLISH);
                for (ExternalOrigin origin : ExternalOrigin.values()) {
                    if (origin.getExternalOrigin().equals(mappedTechnicalName)) {
                        return origin;
                    }
                }
            }
            // Null, an empty string or an unmatched name all give null instead of throwing, unlike
            // valueOf.
            return null;
        }

        @Override
        public final String toString() {
            return mExternalOrigin;
        }
    }
}
