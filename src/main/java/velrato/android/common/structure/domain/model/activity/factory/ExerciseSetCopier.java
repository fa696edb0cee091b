/*
 * Builds the copy in one constructor call, taking everything except the identifying and linking
 * slots from the source activity.
 */
package velrato.android.common.structure.domain.model.activity.factory;

import java.util.UUID;

import velrato.android.common.structure.domain.model.activity.Exercise;

/**
 * Copies an activity of a plan definition onto another plan definition: the copy is a new,
 * unsynced row with the same activity, sets, notes and position, on the given workout day, and
 * without the ids that tie the original to its plan or plan instance on the server.
 */
public final class ExerciseSetCopier {

    public static Exercise copy(Exercise exercise, long planDefinitionLocalId, int dayId) {
        // The source's timer value goes into the calories slot, so the copy keeps the energy
        // figure it had. A source without a timer is copied with 0.
        int kcal = exercise.timer == null ? 0 : exercise.timer.value;
        // A fresh random UUID keeps the copy from ever sharing a key with the source. The two
        // trailing flags are the same ones newExercise in ExerciseSetProvider gives every new
        // activity.
        return new Exercise(null, null, exercise.position, exercise.reps, exercise.getLastReps(),
                exercise.weight, exercise.duration, exercise.completed, kcal, exercise.source,
                exercise.device, null, null, planDefinitionLocalId, null, dayId, exercise.count,
                exercise.pace, exercise.rest, exercise.sets, exercise.measurement, exercise.note,
                exercise.description, exercise.label, exercise.origin, exercise.custom,
                UUID.randomUUID().toString(), true, false);
    }
}
