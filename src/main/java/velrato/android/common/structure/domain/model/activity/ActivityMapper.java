/*
 * Converts exercise records between rows of the activity-instance table read through a Cursor,
 * ContentValues for writing that table, the remote API's JSON models, and a post body for sending.
 * On reading, a per-set list is rebuilt from parallel arrays of amounts, weights and rests, with a
 * missing weight filled as 0 and a missing rest as 30. On writing, the sets are flattened back
 * into those arrays, and the set type picks whether the amounts go to the reps column or the
 * seconds column. The unit fields are instance state read by fromCursor and fromJson, so they are
 * assigned before either is called; the static writers do not use them.
 */
package velrato.android.common.structure.domain.model.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import velrato.android.common.ArrayConverter;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.api.activity.requestbody.ActivityPostBody;
import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.TimeSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class ActivityMapper extends CursorMapper implements CursorMapper.CursorConverter, CursorMapper.JsonListConverter<ActivityJsonModel, Exercise> {

    /**
     * Each Speed, Distance and Weight built by fromCursor and fromJson takes one of these units.
     * Nothing in this class assigns them. energyUnit is the unit given to speeds.
     */
    public SpeedUnit energyUnit;
    public DistanceUnit distanceUnit;
    public WeightUnit weightUnit;

    /**
     * Reads the row at the cursor's current position, which the caller sets. Values reach Exercise
     * only by their position in the constructor call, so the argument order on the return line
     * must match that constructor's parameters.
     */
    public final Exercise fromCursor(Cursor cursor) {
        long durationSeconds = CursorReader.readLong(cursor, ActInstTable.getDurationColumn());
        // The duration column holds whole seconds.
        TimeSpan duration = new TimeSpan(durationSeconds, TimeUnit.SECONDS);
        float speedValue = CursorReader.readFloat(cursor, ActInstTable.getSpeedColumn());
        Speed speed = new Speed(speedValue, energyUnit);
        float distanceValue = CursorReader.readFloat(cursor, ActInstTable.getDistanceColumn());
        Distance distance = new Distance(distanceValue, distanceUnit);
        List<SetEntry> sets = new ArrayList<>();
        // The set type decides where the per-set amounts come from: the reps blob for REPS, the
        // seconds column for SECONDS. For any other type no branch runs and the set list stays
        // empty.
        SetType type = SetType.fromId(CursorReader.readInt(cursor, ActInstTable.getSetTypeColumn()));
        // Reps and weights are blobs of 4-byte big-endian values; seconds and rests are JSON text.
        float[] weights = ArrayConverter.bytesToFloats(CursorReader.getBlob(cursor, ActInstTable.getWeightsColumn()));
        int[] restsAfterSet = CursorReader.readIntArray(cursor, ActInstTable.getRestsAfterSetsColumn());
        if (type == SetType.REPS) {
            int[] reps = ArrayConverter.bytesToInts(CursorReader.getBlob(cursor, ActInstTable.getRepsColumn()));
            if (reps.length > 0) {
                // Weights and rests run parallel to the amounts but may be shorter. For example,
                // reps [10,8,6], weights [40,40] and rests [60] give sets (10, 40, rest 60), (8,
                // 40, rest 30) and (6, 0, rest 30). Weights or rests beyond the number of amounts
                // are ignored.
                for (int i = 0; i < reps.length; i++) {
                    int amount = reps[i];
                    float weightValue = i < weights.length ? weights[i] : 0f;
                    Weight weight = new Weight(weightValue, weightUnit);
                    int rest = i < restsAfterSet.length ? restsAfterSet[i] : 30;
                    sets.add(new SetEntry(amount, weight, SetType.REPS, rest));
                }
            }
        } else if (type == SetType.SECONDS) {
            // This pairing follows the same rules as the reps branch, but the amounts come from
            // the seconds column.
            int[] sec = CursorReader.readIntArray(cursor, ActInstTable.getSecondsInSetsColumn());
            if (sec.length > 0) {
                for (int i = 0; i < sec.length; i++) {
                    int amount = sec[i];
                    float weightValue = i < weights.length ? weights[i] : 0f;
                    Weight weight = new Weight(weightValue, weightUnit);
                    int rest = i < restsAfterSet.length ? restsAfterSet[i] : 30;
                    sets.add(new SetEntry(amount, weight, SetType.SECONDS, rest));
                }
            }
        }
        Timestamp timestamp = null;
        Long timestampValue = CursorReader.readLong(cursor, ActInstTable.getTimestampColumn());
        // A stored value of zero or less means no timestamp, so the Exercise gets null rather than
        // a time at epoch zero.
        if (timestampValue > 0) {
            timestamp = Timestamp.fromMillis(timestampValue);
        }
        Timestamp modified = Timestamp.fromMillis(CursorReader.readLong(cursor, ActInstTable.getModifiedColumn()));
        Exercise.ExternalOrigin origin = Exercise.ExternalOrigin.fromTechnicalName(CursorReader.readString(cursor, ActInstTable.getExternalOriginColumn()));

        Long actInstLocalId = CursorReader.readLong(cursor, ActInstTable.getIdColumn());
        Long actInstId = CursorReader.readLong(cursor, ActInstTable.getActInstIdColumn());
        long actId = CursorReader.readLong(cursor, ActInstTable.getActDefIdColumn());
        Integer userId = CursorReader.readInt(cursor, ActInstTable.getUserIdColumn());
        Integer restAfter = CursorReader.readInt(cursor, ActInstTable.getInstRestAfterExerciseColumn());
        Integer steps = CursorReader.readInt(cursor, ActInstTable.getStepsColumn());
        boolean done = CursorReader.readBoolean(cursor, ActInstTable.getDoneColumn());

        int kcal = CursorReader.readInt(cursor, ActInstTable.getKcalColumn());
        Long planInstLocalId = CursorReader.readLong(cursor, ActInstTable.getPlanInstLocalIdColumn());
        Long planInstRemoteId = CursorReader.readLong(cursor, ActInstTable.getPlanInstIdColumn());
        Long planDefId = CursorReader.readLong(cursor, ActInstTable.getPlanDefinitionLocalIdColumn());
        Long planId = CursorReader.readLong(cursor, ActInstTable.getPlanIdColumn());
        Integer day = CursorReader.readInt(cursor, ActInstTable.getDayIdColumn());
        int order = CursorReader.readInt(cursor, ActInstTable.getOrdColumn());
        String note = CursorReader.readString(cursor, ActInstTable.getCoachNoteColumn());
        String desc = CursorReader.readString(cursor, ActInstTable.getPersonalNoteColumn());
        String label = CursorReader.readString(cursor, ActInstTable.getExternalActivityIdColumn());
        // custom is read from the linked-to-next-in-order column and enabled from the deleted
        // column. toContentValues writes each value back to the same column.
        boolean custom = CursorReader.readBoolean(cursor, ActInstTable.getLinkedToNextInOrderColumn());
        String uuid = CursorReader.readString(cursor, ActInstTable.getClientIdColumn());
        boolean dirty = CursorReader.readBoolean(cursor, ActInstTable.getDirtyColumn());
        boolean enabled = CursorReader.readBoolean(cursor, ActInstTable.getDeletedColumn());

        return new Exercise(actInstLocalId, actInstId, actId, userId, restAfter, steps, duration, done, kcal, speed, distance, planInstLocalId, planInstRemoteId, planDefId, planId, day, order, timestamp, modified, sets, type, note, desc, label, origin, custom, uuid, dirty, enabled);
    }

    /**
     * The numbers as a JSON array text, for example [10,8,6].
     */
    private static String toJsonList(List<Integer> values) {
        return new org.json.JSONArray(values).toString();
    }

    /**
     * Builds the column values for one exercise row. Field names and column names do not line up.
     * For example, routineId goes to the act-inst-id column, position to act-def-id, pace to
     * timestamp, rest to modified, timer to kcal, device to distance, source to speed and weight
     * to steps.
     */
    public static ContentValues toContentValues(Exercise exercise) {
        ContentValues values = new ContentValues();
        // pace and timer may be null. When they are, their columns receive a null value instead of
        // a dereference being attempted.
        Long timestamp = exercise.pace == null ? null : exercise.pace.getMillis();
        Integer kcal = exercise.timer == null ? null : exercise.timer.value;
        List<Integer> reps = new ArrayList<>();
        List<Float> weights = new ArrayList<>();
        List<Integer> restsAfterExercise = new ArrayList<>();
        // The sets are split into three parallel lists in set order. set.amount holds reps or
        // seconds depending on the type, so one list feeds whichever amount column the type
        // selects below.
        for (SetEntry set : exercise.sets) {
            reps.add(set.amount);
            weights.add(set.weight.value);
            restsAfterExercise.add(set.rest);
        }
        values.put(ActInstTable.getActInstIdColumn(), exercise.routineId);
        values.put(ActInstTable.getActDefIdColumn(), exercise.position);
        values.put(ActInstTable.getUserIdColumn(), exercise.reps);
        values.put(ActInstTable.getPlanDefinitionLocalIdColumn(), exercise.targetHeartRate);
        values.put(ActInstTable.getPlanIdColumn(), exercise.maxHeartRate);
        values.put(ActInstTable.getPlanInstLocalIdColumn(), exercise.startTime);
        values.put(ActInstTable.getPlanInstIdColumn(), exercise.endTime);
        values.put(ActInstTable.getDayIdColumn(), exercise.cadence);
        values.put(ActInstTable.getOrdColumn(), exercise.count);
        values.put(ActInstTable.getDoneColumn(), exercise.completed ? 1 : 0);
        values.put(ActInstTable.getDirtyColumn(), exercise.modified ? 1 : 0);
        values.put(ActInstTable.getModifiedColumn(), exercise.rest.getMillis());
        values.put(ActInstTable.getTimestampColumn(), timestamp);
        values.put(ActInstTable.getStepsColumn(), exercise.weight);
        values.put(ActInstTable.getDurationColumn(), exercise.duration.getTotalSeconds());
        values.put(ActInstTable.getDistanceColumn(), exercise.device.value);
        values.put(ActInstTable.getSpeedColumn(), exercise.source.value);
        values.put(ActInstTable.getKcalColumn(), kcal);
        values.put(ActInstTable.getCoachNoteColumn(), exercise.note);
        values.put(ActInstTable.getPersonalNoteColumn(), exercise.description);
        values.put(ActInstTable.getInstRestAfterExerciseColumn(), exercise.getLastReps());
        values.put(ActInstTable.getLinkedToNextInOrderColumn(), exercise.custom ? 1 : 0);
        values.put(ActInstTable.getExternalActivityIdColumn(), exercise.label);
        // When origin is null its key is left out of the ContentValues, so an update leaves the
        // stored origin column as it was.
        if (exercise.origin != null) {
            values.put(ActInstTable.getExternalOriginColumn(), exercise.origin.getExternalOrigin());
        }
        // TextUtils.isEmpty treats null and empty alike, and either case writes a freshly
        // generated random UUID. Two calls on the same Exercise without an externalId therefore
        // produce different client ids.
        String uuid = TextUtils.isEmpty(exercise.externalId) ? UUID.randomUUID().toString() : exercise.externalId;
        values.put(ActInstTable.getClientIdColumn(), uuid);
        values.put(ActInstTable.getDirtyColumn(), exercise.modified ? 1 : 0);
        values.put(ActInstTable.getDeletedColumn(), exercise.enabled ? 1 : 0);
        SetType type = exercise.measurement;
        // For REPS, the amounts go to the reps blob and the seconds column gets an empty JSON
        // array. For SECONDS it is the reverse. For any other type neither amount column is put.
        values.put(ActInstTable.getSetTypeColumn(), type.getId());
        if (type == SetType.REPS) {
            values.put(ActInstTable.getRepsColumn(), ArrayConverter.intListToBytes(reps));
            values.put(ActInstTable.getSecondsInSetsColumn(), toJsonList(new ArrayList<Integer>()));
        } else if (type == SetType.SECONDS) {
            values.put(ActInstTable.getRepsColumn(), ArrayConverter.intListToBytes(new ArrayList<Integer>()));
            values.put(ActInstTable.getSecondsInSetsColumn(), toJsonList(reps));
        }
        // Weights are stored as a byte blob and rests as JSON text, the encodings that fromCursor
        // decodes.
        values.put(ActInstTable.getWeightsColumn(), ArrayConverter.floatListToBytes(weights));
        values.put(ActInstTable.getRestsAfterSetsColumn(), toJsonList(restsAfterExercise));
        return values;
    }

    /**
     * Converts the models in list order, one Exercise per model. An empty list gives an empty
     * list.
     */
    @NonNull
    @Override
    public final List<Exercise> fromJsonModels(List<ActivityJsonModel> data) {
        List<Exercise> activities = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            activities.add(fromJson(data.get(i)));
        }
        return activities;
    }

    /**
     * Builds an Exercise from one API model, using the unit fields for speed, distance and set
     * weights. Values held only locally (local id, plan-instance local id, plan-definition local
     * id, day and client id) are passed as null, and the result is marked not modified.
     */
    public final Exercise fromJson(ActivityJsonModel data) {
        long durationSeconds = data.duration;
        TimeSpan duration = new TimeSpan(durationSeconds, TimeUnit.SECONDS);
        Timestamp startTime = data.timestamp == null ? null : Timestamp.fromMillis(data.timestamp);
        Timestamp endTime = Timestamp.fromMillis(data.timestampEdit);
        Speed speed = new Speed(data.speed, energyUnit);
        Distance distance = new Distance(data.distance, distanceUnit);
        List<SetEntry> sets = new ArrayList<>();
        // timeBased selects set type id 1, otherwise id 0. The branches then read reps for REPS
        // and timeReps for SECONDS.
        SetType type = SetType.fromId(data.timeBased ? 1 : 0);
        if (type == SetType.REPS) {
            if (data.reps != null && data.reps.size() > 0) {
                // strengthDuration replaces the top-level duration only when there is at least one
                // set and the value is positive. For example, duration 600, strengthDuration 450
                // and reps [12,10] give 450 seconds. With reps null or empty, the duration stays
                // 600.
                if (data.strengthDuration > 0) {
                    duration = new TimeSpan(data.strengthDuration, TimeUnit.SECONDS);
                }
                for (int i = 0; i < data.reps.size(); i++) {
                    int amount = data.reps.get(i);
                    // The padding rule matches fromCursor: a null or shorter weights list gives 0,
                    // and a null or shorter restSets list gives 30.
                    float weightValue = data.weights != null && i < data.weights.size() ? data.weights.get(i) : 0f;
                    Weight weight = new Weight(weightValue, weightUnit);
                    int restAfterSet = data.restSets != null && i < data.restSets.size() ? data.restSets.get(i) : 30;
                    sets.add(new SetEntry(amount, weight, SetType.REPS, restAfterSet));
                }
            }
        } else if (type == SetType.SECONDS) {
            if (data.timeReps != null && data.timeReps.size() > 0) {
                if (data.strengthDuration > 0) {
                    duration = new TimeSpan(data.strengthDuration, TimeUnit.SECONDS);
                }
                for (int i = 0; i < data.timeReps.size(); i++) {
                    int amount = data.timeReps.get(i);
                    float weightValue = data.weights != null && i < data.weights.size() ? data.weights.get(i) : 0f;
                    Weight weight = new Weight(weightValue, weightUnit);
                    int restAfterSet = data.restSets != null && i < data.restSets.size() ? data.restSets.get(i) : 30;
                    sets.add(new SetEntry(amount, weight, SetType.SECONDS, restAfterSet));
                }
            }
        }
        Exercise.ExternalOrigin origin = Exercise.ExternalOrigin.fromTechnicalName(data.externalOrigin);

        Long routineId = data.actInstId;
        long position = data.actId;
        Integer reps = data.userId;
        Integer rest = data.restAfterExercise;
        Integer weight = data.steps;
        // done and deleted are integers in the model, and only the exact value 1 counts as true. A
        // null kcal becomes 0 below.
        boolean completed = data.done == 1;
        int kcal = data.kcal == null ? 0 : data.kcal;
        Long start = data.planInstId;
        Long end = data.planId;
        int cadence = data.order;
        String note = data.note;
        String description = data.personalNote;
        String label = data.externalActivityId;
        boolean custom = data.supersetWithNextAct;
        boolean enabled = data.deleted == 1;

        Long localId = null;
        boolean modified = false;

        // The constructor arguments are positional. The null slots are the ones fromCursor fills
        // from local table columns, and false takes the place of the dirty flag.
        return new Exercise(localId, routineId, position, reps, rest, weight, duration, completed, kcal, speed, distance, null, start, null, end, null, cadence, startTime, endTime, sets, type, note, description, label, origin, custom, null, modified, enabled);
    }

    /**
     * Packs the exercise into the request body by position, so the argument order must match
     * ActivityPostBody's constructor. externalId is passed as it is, and no UUID is generated
     * here.
     */
    public static ActivityPostBody toApiModel(Exercise exercise) {
        return new ActivityPostBody(exercise.position, exercise.routineId, exercise.reps, exercise.maxHeartRate, exercise.endTime, exercise.count, exercise.pace, exercise.rest, exercise.completed, exercise.timer.value, exercise.duration, exercise.device, exercise.source, exercise.measurement, exercise.sets, exercise.weight, exercise.getLastReps(), exercise.label, exercise.origin, exercise.externalId, exercise.custom, exercise.note, exercise.description);
    }
}
