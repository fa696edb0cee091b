/*
 * Wraps one Exercise with its ActivityDefinition and exposes both through accessors that mostly
 * forward to a single field of one of them. Set edits work on the workout's list: addSet appends
 * in place, while updateSetAt builds a new list and passes it to setSets. addSet, setNotes and
 * setTitle call markModified on the workout. The constructor checks neither argument, so nearly
 * every method needs both to be non-null.
 */
package velrato.android.common.structure.domain.model.activitydetails;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.label.Label;
import velrato.android.common.structure.domain.units.TimeSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection of data connected to an activity.
 * Provides and modifies data models and attaches additional infos to the activity.
 */

public class ActivityDetails {

    /**
     * Holds the sets, timings, notes and origin that most methods read or write; a null workout
     * makes every method except equals and hashCode throw.
     */
    public Exercise workout;
    /**
     * Supplies the reps fallbacks, media, instructions, labels and cardio/strength flags;
     * CalorieCalculator also reads its met factor.
     */
    public ActivityDefinition definition;
    /**
     * CalorieCalculator integer-divides this by 1000 for REPS workouts before multiplying by the
     * summed reps: with the default 4000, sets of 10 and 12 reps give a workload of 4 * 22 = 88.
     * Any value below 1000 makes that workload zero.
     */
    int limit = 4000;

    public ActivityDetails(Exercise activity, ActivityDefinition definition) {
        this.workout = activity;
        this.definition = definition;
    }

    /**
     * Two details are equal by exerciseId. Any cast failure or null field gives false. hashCode is
     * derived from exerciseId to match.
     */
    @Override
    public boolean equals(Object o) {
        try {
            return ((ActivityDetails) o).workout.exerciseId.equals(this.workout.exerciseId);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Returns 0 when the workout or its id is null, so such objects share one hash value
        // instead of throwing.
        return workout != null && workout.exerciseId != null ? workout.exerciseId.hashCode() : 0;
    }

    public final Exercise getWorkout() {
        return workout;
    }

    public final ActivityDefinition getDefinition() {
        return definition;
    }

    public final ActivityDefinition getActivityDefinition() {
        return definition;
    }

    public final int getLimit() {
        return limit;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Appends to the live list, so anyone already holding the list from getSets sees the new
     * entry.
     */
    public final void addSet(SetEntry set) {
        workout.sets.add(set);
        workout.markModified();
    }

    /**
     * Selects and updates a set at a given position.
     *
     * Following sets that had the same weight as the replaced set get the weight of the new set.
     *
     * @param position pointing at the exercise set to be changed inside the activity.
     * @param newSet   new data model for the existing exercise set.
     */
    public final void updateSetAt(int position, SetEntry newSet) {
        // Example with weights 50, 50, 60, 50 and a new set of 55 at position 1: index 0 is kept
        // because it comes before the position, index 1 becomes the new set, index 2 is kept
        // because 60 differs, and index 3 takes 55 but keeps its own amount, type and rest.
        List<SetEntry> newSets = new ArrayList<>();
        Weight previousWeight = new Weight(0, WeightUnit.KG);
        for (int i = 0; i < getSetCount(); i++) {
            SetEntry updatedSet;
            SetEntry oldSet = workout.sets.get(i);
            boolean setIsUpdated = i == position;
            // Only the raw values are compared, and units are ignored. Every later set whose value
            // matches is updated, even when a set with a different weight lies between them.
            boolean setHasSameOldWeight = i > position && oldSet.weight.value == previousWeight.value;
            if (setIsUpdated) {
                updatedSet = newSet;
                // This is the only place previousWeight changes, so later sets are always compared
                // with the replaced set's weight, never with sets rewritten in between. Its zero
                // starting value is never compared, because of the i > position check.
                previousWeight = oldSet.weight;
            } else if (setHasSameOldWeight) {
                updatedSet = new SetEntry(oldSet.amount, newSet.weight, oldSet.type, oldSet.rest);
            } else {
                updatedSet = oldSet;
            }
            newSets.add(updatedSet);
        }
        // A position outside 0 to count-1 matches no index, so the list is copied unchanged.
        workout.setSets(newSets);
    }

    public final int getSetCount() {
        return workout.sets.size();
    }

    @Nullable
    public final SetEntry getSet(int setPosition) {
        try {
            // An out-of-range index is logged and returned as null, so callers must handle null.
            return workout.sets.get(setPosition);
        } catch (IndexOutOfBoundsException e) {
            Logger.logException(e);
            return null;
        }
    }

    @Nullable
    public final SetEntry getLastSet() {
        // An empty list gives null instead of an index error.
        if (!workout.sets.isEmpty()) {
            return workout.sets.get(getSetCount() - 1);
        }
        return null;
    }

    public final boolean hasWeight() {
        for (SetEntry set : workout.sets) {
            // Any positive weight is enough; an empty list or all-zero weights give false.
            if (set.weight.value > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fallback order: the workout's reps at that index, then the definition's, then 30 when
     * neither accepts the index.
     */
    public final int getDefaultValueFor(Integer set) {
        if (workout.isValidIndex(set)) {
            return workout.getRepsAt(set.intValue());
        } else if (definition.hasRepsAt(set)) {
            return definition.getRepsAt(set.intValue());
        }
        return 30;
    }

    public final int getDefaultValue() {
        // Same fallback chain for the last value: the workout's last reps, else the definition's
        // last count, else 30.
        return workout.hasReps() ? workout.getLastReps() : definition.hasLastRepCount() ? definition.getLastRepCount() : 30;
    }

    public final void setTrackerData(TimeSpan timeSpan) {
        this.workout.setDuration(timeSpan);
    }

    /**
     * Stores the value in the workout's timer, which getEffort reads back; ActivitySaver puts the
     * calorie result here.
     */
    public final void setDuration(int duration) {
        this.workout.setTimer(duration);
    }

    public final void setLevel(Speed level) {
        this.workout.setSource(level);
    }

    public final void setSource(Distance source) {
        this.workout.setDevice(source);
    }

    /**
     * isSynced and isTracked test description and note, the fields that setNotes and setTitle
     * fill.
     */
    public final void setNotes(String notes) {
        this.workout.description = notes;
        this.workout.markModified();
    }

    public final void setTitle(String title) {
        this.workout.setNote(title);
        this.workout.markModified();
    }

    public final Long getId() {
        return this.workout.exerciseId;
    }

    public final Long getActivityLocalId() {
        return getId();
    }

    @Nullable
    public final Timestamp getTimeRange() {
        return this.workout.pace;
    }

    public final int getEffort() {
        return this.workout.timer.value;
    }

    /**
     * Returns the live list, so changes made through it skip markModified.
     */
    public final List<SetEntry> getSets() {
        return this.workout.sets;
    }

    public final boolean isActive() {
        return this.workout.completed;
    }

    /**
     * Indicates that this activity is created with a tracking device or imported through an external source.
     *
     * @return external origin state as a boolean.
     */
    public final boolean hasDevice() {
        return workout.origin != null;
    }

    public final boolean isTracked() {
        return this.workout.hasNote();
    }

    public final boolean isSynced() {
        return this.workout.hasDescription();
    }

    public final Speed getLevel() {
        return this.workout.source;
    }

    public final TimeSpan getTrackerData() {
        return this.workout.duration;
    }

    public final Distance getSource() {
        return this.workout.device;
    }

    public final String getTitle() {
        return this.workout.note;
    }

    public final String getNotes() {
        return this.workout.description;
    }

    public final long getDurationMillis() {
        return this.definition.activityId;
    }

    public final boolean isEnabled() {
        return this.definition.isCardio();
    }

    public final boolean isLocked() {
        return this.definition.isStrength();
    }

    public final String getKey() {
        return this.definition.name;
    }

    public final String getDescription() {
        // The thumbnail of the activity, shown with the pause before it.
        return this.definition.getImageUrl();
    }

    public final String getThumbnailUrl() {
        return "https://static.fitnessapp.example/thumb/userpic/o/" + definition.getImageUrl();
    }

    public final boolean isCustom() {
        // Activities the user made himself can be edited; the platform's are read-only.
        return !this.definition.readOnly;
    }

    public final boolean hasVideo() {
        return !TextUtils.isEmpty(this.definition.videoUrl);
    }

    /**
     * Indicates if there is any form of media supporting this activity.
     *
     * @return true, if any form of media is available, false if not.
     */
    public final boolean hasAnyMedia() {
        return hasVideo() || this.definition.hasYoutubeId();
    }

    /**
     * True for cardio definitions that have neither a non-empty videoUrl nor a YouTube id.
     */
    public final boolean isPlaceholder() {
        return this.definition.isCardio() && !hasAnyMedia();
    }

    public final String getVideoUrl() {
        return this.definition.videoUrl;
    }

    public final boolean hasImage() {
        return this.definition.hasYoutubeId();
    }

    public final String getInstructions() {
        // An empty instruction list gives an empty string.
        return TextUtils.join("\n", this.definition.instructions);
    }

    public final boolean isPremium() {
        return this.definition.hasDistance;
    }

    public final boolean isHidden() {
        return this.definition.usesWeights;
    }

    public final boolean isFavorite() {
        return !this.definition.instructions.isEmpty();
    }

    public final List<Label> getTags() {
        return this.definition.labels;
    }

    //region heart rate & tracking hardware related stuff
    public final boolean isInLowZone() {
        // True when pace is later than midnight at the start of today; together with isInHighZone
        // this brackets the current day. A null pace gives false for both.
        return workout.pace != null && workout.pace.isAfter(Timestamp.now().withTime(0, 0, 0));
    }

    public final boolean isInHighZone() {
        return workout.pace != null && workout.pace.isBefore(Timestamp.now().endOfDay());
    }

    public final boolean isHeartRateTracked() {
        if (!hasDevice()) {
            return false;
        }

        // Only these two external origins qualify, and only together with the exact label
        // heart_rate; the hasDevice check above has already excluded a null origin.
        boolean isWithneo = Exercise.ExternalOrigin.NEO_HEALTH_PULSE == workout.origin;
        boolean isWithneoGo = Exercise.ExternalOrigin.NEO_HEALTH_GO == workout.origin;
        boolean isTrackedWithGoOrPulse = isWithneo || isWithneoGo;

        boolean isHeartRateActivity = "heart_rate".equals(workout.label);

        return isTrackedWithGoOrPulse && isHeartRateActivity;
    }
    //endregion
}
