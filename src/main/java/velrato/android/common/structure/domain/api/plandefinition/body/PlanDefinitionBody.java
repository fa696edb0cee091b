/*
 * Builds the JSON body for saving a plan definition. The constructor writes the scalar fields and
 * then nests the exercises of each day: toActivityDaysArray makes one array per day by calling
 * toActivityArray, which asks toActivityJson for one object per exercise. A JSONException in the
 * constructor is logged and stops the remaining puts, so the object keeps only the keys written
 * before the failure. A JSONException in toActivityJson drops just that exercise.
 */
package velrato.android.common.structure.domain.api.plandefinition.body;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.JsonParams;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.model.plandefinition.Difficulty;
import velrato.android.common.structure.domain.model.plandefinition.Goal;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class PlanDefinitionBody extends JsonParams
{
    public PlanDefinitionBody(final String name,
                              final Goal goal,
                              final Difficulty difficulty,
                              final long duration,
                              final String description,
                              final List<String> equipmentKeys,
                              final List<List<Exercise>> activityDays,
                              final String imagePath)
    {
        super();

        try
        {
            put("name", name);
            put("goal", goal.getId());
            put("difficulty", difficulty.getId());
            put("duration", duration);
            put("description", description);
            // Equipment keys are sent as a plain JSON array in list order.
            put("equipment_keys", new JSONArray(equipmentKeys));
            put("act_days", toActivityDaysArray(activityDays));
            putNonEmptyString("thumb", imagePath);
        }
        catch (JSONException jsonException)
        {
            Logger.logError(jsonException);
        }
    }

    @NonNull
    private static JSONArray toActivityDaysArray(List<List<Exercise>> activityDays)
    {
        JSONArray array = new JSONArray();

        // Day order is kept, so index i of act_days is day i; an empty day list yields an empty
        // array.
        for(int i = 0, n = activityDays.size(); i < n; i++)
        {
            array.put(toActivityArray(activityDays.get(i)));
        }

        return array;
    }

    @NonNull
    private static JSONArray toActivityArray(final List<Exercise> exercises)
    {
        JSONArray array = new JSONArray();

        for (int i = 0; i < exercises.size(); i++)
        {
            final JsonParams json = toActivityJson(exercises.get(i));

            // Exercises whose JSON could not be built come back null and are skipped, so a day's
            // array can be shorter than its exercise list.
            if (json != null)
            {
                array.put(json);
            }
        }

        return array;
    }

    @Nullable
    private static JsonParams toActivityJson(final Exercise exercise)
    {
        JsonParams json;

        try
        {
            json = new JsonParams();
            json.put("act_id", exercise.position);
            json.put("timestamp_edit", exercise.rest.getSeconds());
            json.putPositiveInt("duration", Integer.valueOf(exercise.duration.getTotalSeconds()));

            final JSONArray amounts = new JSONArray();
            final JSONArray rests = new JSONArray();
            final List<SetEntry> sets = exercise.sets;

            // amounts and rests are parallel arrays where position i in each comes from set i; for
            // example, sets (10, 60) and (8, 90) give amounts [10, 8] and rests [60, 90].
            for (int i = 0; i < sets.size(); i++)
            {
                final SetEntry entry = sets.get(i);

                amounts.put(entry.amount);
                rests.put(entry.rest);
            }

            final SetType measurement = exercise.measurement;

            // Only REPS and SECONDS choose a key for the amounts: REPS writes them under reps, and
            // SECONDS writes them under time_reps with time_based true. For any other measurement
            // neither key is written.
            json.put("time_based", measurement == SetType.SECONDS);
            if (measurement == SetType.REPS)
            {
                json.put("reps", amounts);
            }
            else if (measurement == SetType.SECONDS)
            {
                json.put("time_reps", amounts);
            }
            json.put("rest_sets", rests);
            json.putPositiveInt("rest_after_exercise", exercise.getLastReps());
            json.put("superset_with_next_act", exercise.custom);

            if (exercise.hasNote())
            {
                json.put("note", exercise.note);
            }
        }
        catch (JSONException jsonException)
        {
            Logger.logError(jsonException);
            // Null tells toActivityArray to leave this exercise out.
            json = null;
        }
        return json;
    }
}
