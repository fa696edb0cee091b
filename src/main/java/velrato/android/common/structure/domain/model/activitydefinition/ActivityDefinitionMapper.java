/*
 * Converts activity definitions into ActivityDefinition objects from two sources: API JSON models,
 * in bulk, and database rows, one per cursor position. Both paths turn the integer type and
 * difficulty codes into enums through Type.fromInt and ActivityDifficulty.fromInt. Both wrap an
 * unknown code in that source's own exception, so a bad JSON item is dropped from the list while a
 * bad row fails the read. Durations are read as seconds on both paths.
 */
package velrato.android.common.structure.domain.model.activitydefinition;

import android.database.Cursor;

import androidx.annotation.NonNull;

import velrato.android.common.ArrayConverter;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.api.jsonModel.InvalidJsonModelException;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.model.label.Label;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.TimeSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ActivityDefinitionMapper extends CursorMapper implements CursorMapper.CursorConverter, CursorMapper.JsonListConverter<ActivityDefinitionJsonModel, ActivityDefinition> {

    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        // Delegates to the private static reader, which holds the mapping from columns to
        // constructor parameters.
        return readCursor(cursor);
    }

    @Override
    @NonNull
    public final List<ActivityDefinition> fromJsonModels(List<ActivityDefinitionJsonModel> apiActivities) {
        // Sized to the input, which is the most items the result can hold.
        List<ActivityDefinition> list = new ArrayList<>(apiActivities.size());
        for (int i = 0; i < apiActivities.size(); i++) {
            try {
                ActivityDefinitionJsonModel apiActivity = apiActivities.get(i);
                list.add(fromJsonModel(apiActivity));
            } catch (InvalidJsonModelException exception) {
                exception.printStackTrace();
            }
        }
        return list;
    }

    private static ActivityDefinition fromJsonModel(ActivityDefinitionJsonModel api) throws InvalidJsonModelException {
        Type type;
        ActivityDifficulty difficulty;
        SetType setType;
        try {
            // Either conversion can throw for an unknown code; both are wrapped below so callers
            // see one exception type.
            type = Type.fromInt(api.type);
            difficulty = ActivityDifficulty.fromInt(api.difficulty);
            List<Label> labels = new ArrayList<>();
            // Each instruction string becomes its own Label, and a null list leaves the labels
            // empty.
            if (api.instructions != null) {
                for (String str : api.instructions) {
                    labels.add(new Label(str));
                }
            }
            // The JSON duration is in seconds, so for example 90 gives a 90-second TimeSpan.
            TimeSpan durationTimeSpan = new TimeSpan(api.duration, TimeUnit.SECONDS);
            // A time-based item gets set-type id 1, and any other item gets id 0.
            setType = SetType.fromId(api.timeBased ? 1 : 0);
            // The argument order must match the constructor's parameters exactly. Integer flags
            // count as true only when they are exactly 1, so 0, 2 or -1 all give false.
            ActivityDefinition activityDefinition = new ActivityDefinition(api.id, api.name, api.urlId, api.addable == 1, api.searchField, type, difficulty, api.equipment, api.equipmentKeys, api.primaryMuscleGroups, api.primaryMuscleGroupsKeys, api.secondaryMuscleGroups, api.secondaryMuscleGroupsKeys, durationTimeSpan, api.video, api.img, api.thumb, api.order, api.gpsTrackable == 1, api.met, api.clubId, api.pro == 1, api.usesWeights == 1, api.readOnly == 1, api.isClass == 1, api.hasDistance == 1, api.availableOnKiosk == 1, api.kioskRotation, api.avatarScale, api.yogaExercise == 1, api.standingAnimation == 1, setType, api.reps, api.timeReps, api.restSets, api.restAfterExercise, api.youtubeId);
            // Labels are set after construction because the constructor takes no label list.
            activityDefinition.setLabels(labels);
            return activityDefinition;
        } catch (Type.UnknownActivityDefinitionType | ActivityDifficulty.UnknownDifficultyException e) {
            throw new InvalidJsonModelException(e);
        }
    }

    private static ActivityDefinition readCursor(Cursor cursor) throws InvalidCursorException {
        // The reps column holds a serialized byte array, which is decoded into ints and then boxed
        // into a list because the constructor takes a List<Integer>; the resulting list is never
        // null.
        int[] ints = ArrayConverter.bytesToInts(CursorReader.getSerializedArray(cursor, ActivityDefinitionTable.getDefRepsColumn()));
        List<Integer> reps = new ArrayList<>();
        for (int i : ints) {
            reps.add(i);
        }

        try {
            // The arguments follow the constructor's parameter order, so a new column must be
            // inserted at the matching position. A club id, rotation or scale stored as 0 is read
            // back as null, so a stored 0 means absent.
            return new ActivityDefinition(
                    CursorReader.getLong(cursor, ActivityDefinitionTable.getIdColumn()),
                    CursorReader.getString(cursor, ActivityDefinitionTable.getNameColumn()),
                    CursorReader.getString(cursor, ActivityDefinitionTable.getUrlIdColumn()),
                    CursorReader.getBoolean(cursor, ActivityDefinitionTable.getAddableColumn()),
                    CursorReader.getString(cursor, ActivityDefinitionTable.getSearchColumn()),
                    Type.fromInt(CursorReader.getInt(cursor, ActivityDefinitionTable.getActivityTypeColumn())),
                    ActivityDifficulty.fromInt(CursorReader.getInt(cursor, ActivityDefinitionTable.getDifficultyColumn())),
                    CursorReader.getString(cursor, ActivityDefinitionTable.getEquipmentColumn()),
                    CursorReader.getStringList(cursor, ActivityDefinitionTable.getEquipmentKeysColumn()),
                    CursorReader.getString(cursor, ActivityDefinitionTable.getMuscPrimColumn()),
                    CursorReader.getStringList(cursor, ActivityDefinitionTable.getMuscPrimKeysColumn()),
                    CursorReader.getString(cursor, ActivityDefinitionTable.getMuscSecColumn()),
                    CursorReader.getStringList(cursor, ActivityDefinitionTable.getMuscSecKeysColumn()),
                    new TimeSpan(CursorReader.getLong(cursor, ActivityDefinitionTable.getDefDurationColumn()), TimeUnit.SECONDS),
                    CursorReader.getString(cursor, ActivityDefinitionTable.getVideoColumn()),
                    CursorReader.getString(cursor, ActivityDefinitionTable.getStillColumn()),
                    CursorReader.getString(cursor, ActivityDefinitionTable.getThumbnailColumn()),
                    CursorReader.getInt(cursor, ActivityDefinitionTable.getOrdColumn()),
                    CursorReader.getBoolean(cursor, ActivityDefinitionTable.getGpsColumn()),
                    CursorReader.getFloat(cursor, ActivityDefinitionTable.getMetColumn()),
                    CursorReader.getLong(cursor, ActivityDefinitionTable.getClubIdColumn()) == 0 ? null : CursorReader.getLong(cursor, ActivityDefinitionTable.getClubIdColumn()),
                    CursorReader.getBoolean(cursor, ActivityDefinitionTable.getProColumn()),
                    CursorReader.getBoolean(cursor, ActivityDefinitionTable.getUsesWeightsColumn()),
                    CursorReader.getBoolean(cursor, ActivityDefinitionTable.getReadonlyColumn()),
                    CursorReader.getBoolean(cursor, ActivityDefinitionTable.getIsClassColumn()),
                    CursorReader.getBoolean(cursor, ActivityDefinitionTable.getHasDistanceColumn()),
                    CursorReader.getBoolean(cursor, ActivityDefinitionTable.getHas3dAnimationColumn()),
                    CursorReader.getFloat(cursor, ActivityDefinitionTable.getAvatarRotationColumn()) == 0 ? null : CursorReader.getFloat(cursor, ActivityDefinitionTable.getAvatarRotationColumn()),
                    CursorReader.getFloat(cursor, ActivityDefinitionTable.getAvatarScaleColumn()) == 0 ? null : CursorReader.getFloat(cursor, ActivityDefinitionTable.getAvatarScaleColumn()),
                    CursorReader.getBoolean(cursor, ActivityDefinitionTable.getIsYogaActivityColumn()),
                    CursorReader.getBoolean(cursor, ActivityDefinitionTable.getIsStandingAnimationColumn()),
                    SetType.fromId(CursorReader.getInt(cursor, ActivityDefinitionTable.getDefSetTypeColumn())),
                    reps,
                    CursorReader.getIntegerList(cursor, ActivityDefinitionTable.getDefSecondsInSetsColumn()),
                    CursorReader.getIntegerList(cursor, ActivityDefinitionTable.getDefRestsAfterSetsColumn()),
                    CursorReader.getInt(cursor, ActivityDefinitionTable.getRestAfterExerciseColumn()),
                    CursorReader.getString(cursor, ActivityDefinitionTable.getYoutubeIdColumn())
            );
        } catch (Type.UnknownActivityDefinitionType | ActivityDifficulty.UnknownDifficultyException e) {
            // Wrapped so that callers reading rows handle a single cursor error type.
            throw new InvalidCursorException(e);
        }
    }

    /**
     * The values joined by commas, as CursorReader.getStringList and getIntegerList read them
     * back; null gives null.
     */
    public static String toCsv(java.util.List<?> values) {
        // For example, [12, 10, 8] gives "12,10,8".
        return values == null ? null : android.text.TextUtils.join(",", values);
    }
}
