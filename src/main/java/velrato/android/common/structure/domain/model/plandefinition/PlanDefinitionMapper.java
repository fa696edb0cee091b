/*
 * Converts plan definitions between database cursor rows, server JSON models and ContentValues for
 * writing table rows. Cursor rows come in through fromCursor, which reads every plan column but
 * loads no exercise days. JSON lists come in through fromJsonModels, which builds each plan with
 * its exercise days through the shared activityMapper. toContentValues goes the other way, back to
 * table columns. Modification times are kept in milliseconds in the table but arrive in seconds
 * from JSON.
 */
package velrato.android.common.structure.domain.model.plandefinition;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.api.jsonModel.InvalidJsonModelException;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.common.structure.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.Exercise;

import java.util.ArrayList;
import java.util.List;

public final class PlanDefinitionMapper extends CursorMapper implements CursorMapper.CursorConverter, CursorMapper.JsonListConverter<PlanDefinitionJsonModel, PlanDefinition> {

    /**
     * Must be set before fromJsonModels is given any plan with activities, because fromJsonModel
     * calls it for every activity and nothing in this class assigns it.
     */
    public ActivityMapper activityMapper;

    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        return readCursor(cursor);
    }

    /**
     * Builds a plan from the cursor's current row. The id column fills the local id, and the
     * trailing null means no exercise days are loaded from the row.
     */
    private static PlanDefinition readCursor(Cursor cursor) throws InvalidCursorException {
        // The modified column is read as milliseconds, the same unit toContentValues writes with
        // getMillis.
        Timestamp modified = Timestamp.fromMillis(CursorReader.getLong(cursor, PlanTable.getModifiedColumn()));

        try {
            return new PlanDefinition(
                    CursorReader.getLong(cursor, PlanTable.getIdColumn()),
                    CursorReader.getLong(cursor, PlanTable.getPlanIdColumn()),
                    CursorReader.getString(cursor, PlanTable.getNameColumn()),
                    modified,
                    CursorReader.getLong(cursor, PlanTable.getOrderColumn()),
                    CursorReader.getString(cursor, PlanTable.getThumbnailColumn()),
                    CursorReader.getString(cursor, PlanTable.getDescriptionColumn()),
                    Difficulty.fromInt(CursorReader.getInt(cursor, PlanTable.getDifficultyColumn())),
                    CursorReader.getLong(cursor, PlanTable.getDurationColumn()),
                    Goal.fromInt(CursorReader.getInt(cursor, PlanTable.getGoalColumn())),
                    CursorReader.getInt(cursor, PlanTable.getPrivacySettingColumn()),
                    CursorReader.getString(cursor, PlanTable.getEquipmentColumn()),
                    CursorReader.getStringList(cursor, PlanTable.getEquipmentKeysColumn()),
                    CursorReader.getInt(cursor, PlanTable.getRepeatColumn()),
                    CursorReader.getBoolean(cursor, PlanTable.getProColumn()),
                    CursorReader.getInt(cursor, PlanTable.getPerWeekColumn()),
                    CursorReader.getBoolean(cursor, PlanTable.getIsCustomColumn()),
                    CursorReader.getBoolean(cursor, PlanTable.getIsPublicColumn()),
                    CursorReader.getLong(cursor, PlanTable.getClubIdColumn()),
                    CursorReader.getBoolean(cursor, PlanTable.getDeletedColumn()),
                    CursorReader.getBoolean(cursor, PlanTable.getDirtyColumn()),
                    null
            );
        } catch (Goal.UnknownPlanDefinitionGoal e) {
            // Goal.fromInt throws for a goal number it does not know, and that failure is rethrown
            // as InvalidCursorException so callers see a bad row rather than a goal error.
            throw new InvalidCursorException(e);
        }
    }

    @Override
    @NonNull
    public final List<PlanDefinition> fromJsonModels(List<PlanDefinitionJsonModel> model) {
        // A model that fails to convert is printed and dropped, so the result can be shorter than
        // the input. For example, three models where the second has an unknown goal give a list of
        // two. The input list must not be null, and an empty input gives an empty list.
        List<PlanDefinition> list = new ArrayList<>();

        for (int i = 0; i < model.size(); i++) {
            try {
                PlanDefinition instance = fromJsonModel(model.get(i));
                list.add(instance);
            } catch (InvalidJsonModelException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @NonNull
    private PlanDefinition fromJsonModel(PlanDefinitionJsonModel model) throws InvalidJsonModelException {
        // The JSON edit time is in seconds, unlike the milliseconds stored in the table.
        Timestamp timestampEdit = Timestamp.fromSeconds(model.timestampEdit);

        List<List<Exercise>> exerciseDays = new ArrayList<>();
        List<List<ActivityJsonModel>> jsonModelDays = model.actDays;

        // A null actDays is treated as zero days, which leaves exerciseDays empty. Each day list
        // inside a non-null actDays must itself be non-null.
        for (int i = 0; i < (jsonModelDays == null ? 0 : jsonModelDays.size()); i++) {
            List<ActivityJsonModel> actDay = jsonModelDays.get(i);
            List<Exercise> exercises = new ArrayList<>();
            for (int j = 0; j < actDay.size(); j++) {
                // Days and exercises keep the JSON order, so actDays of [[a, b], [c]] become two
                // lists holding two and one exercises.
                exercises.add(activityMapper.fromJson(actDay.get(j)));
            }
            exerciseDays.add(exercises);
        }

        try {
            // The local id is null because the plan has not been stored yet, and dirty is false.
            // The integer flags count as true only when equal to 1, so a pro value of 2 gives
            // false.
            PlanDefinition planDefinition = new PlanDefinition(
                    null,
                    model.id,
                    model.name,
                    timestampEdit,
                    model.order,
                    model.thumb,
                    model.description,
                    Difficulty.fromInt(model.difficulty),
                    model.duration,
                    Goal.fromInt(model.goal),
                    model.privacySetting,
                    model.equipment,
                    model.equipmentKeys,
                    model.repeatNr,
                    model.pro == 1,
                    model.daysPerWeek,
                    model.isCustom == 1,
                    model.isPublic == 1,
                    model.clubId,
                    model.deleted == 1,
                    false,
                    exerciseDays);
            return planDefinition;
        } catch (Goal.UnknownPlanDefinitionGoal e) {
            // As in readCursor, an unknown goal makes the whole model invalid, and fromJsonModels
            // then skips it.
            throw new InvalidJsonModelException(e);
        }
    }

    /**
     * The id column is not put, so the returned values carry no local row id.
     */
    public static ContentValues toContentValues(PlanDefinition planDefinition) {
        ContentValues cv = new ContentValues();
        // the equipment keys list is stored as a single string column
        String equipmentKeys = listToString(planDefinition.tags);

        cv.put(PlanTable.getPlanIdColumn(), planDefinition.templateId);
        cv.put(PlanTable.getNameColumn(), planDefinition.name);
        cv.put(PlanTable.getClubIdColumn(), planDefinition.remoteId);
        cv.put(PlanTable.getThumbnailColumn(), planDefinition.imageUrl);
        cv.put(PlanTable.getGoalColumn(), planDefinition.goal.getId());
        cv.put(PlanTable.getDurationColumn(), planDefinition.duration);
        cv.put(PlanTable.getDifficultyColumn(), planDefinition.difficulty.getId());
        cv.put(PlanTable.getDescriptionColumn(), planDefinition.description);
        cv.put(PlanTable.getRepeatColumn(), planDefinition.weekCount);
        // Booleans are stored as 1 or 0, here and in the other flag columns below.
        cv.put(PlanTable.getProColumn(), planDefinition.premium ? 1 : 0);
        cv.put(PlanTable.getPerWeekColumn(), planDefinition.daysPerWeek);
        cv.put(PlanTable.getIsCustomColumn(), planDefinition.isDefault ? 1 : 0);
        cv.put(PlanTable.getIsPublicColumn(), planDefinition.isLocal ? 1 : 0);
        cv.put(PlanTable.getPrivacySettingColumn(), planDefinition.sessionCount);
        cv.put(PlanTable.getEquipmentColumn(), planDefinition.categories);
        cv.put(PlanTable.getEquipmentKeysColumn(), equipmentKeys);
        cv.put(PlanTable.getOrderColumn(), planDefinition.userId);
        // Stored in milliseconds, matching the fromMillis read in readCursor.
        cv.put(PlanTable.getModifiedColumn(), planDefinition.lastModified.getMillis());
        cv.put(PlanTable.getDirtyColumn(), planDefinition.isDirty ? 1 : 0);
        cv.put(PlanTable.getDeletedColumn(), planDefinition.isFavorite ? 1 : 0);

        return cv;
    }

    /**
     * The values joined by commas, as CursorReader.getStringList and getIntegerList read them
     * back; null gives null.
     */
    public static String listToString(java.util.List<?> values) {
        return values == null ? null : android.text.TextUtils.join(",", values);
    }
}
