/*
 * Maps one cursor row to a PlanActivityListItem. It reads the common list fields through the
 * helpers inherited from ActivityListItemMapper. It reads the day id and muscle key lists straight
 * from the activity instance and activity definition columns. activityMapper then builds a full
 * Exercise from the same row. The row must therefore carry columns of both tables.
 */
package velrato.android.ui.activity.presentation.screen.plandetail;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemMapper;

import java.util.List;

public final class PlanActivityCursorMapper extends ActivityListItemMapper implements CursorMapper.CursorConverter {
    /**
     * Must be set before fromCursor, which dereferences it.
     */
    public ActivityMapper activityMapper;

    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        long duration = readDuration(cursor);
        long planInstanceId = readPlanInstanceId(cursor);
        String activityName = readName(cursor);
        int typeId = readTypeId(cursor);
        String imageUrl = readImageUrl(cursor);
        String luckyNumber = readLuckyNumber(cursor);
        boolean isPlanned = readPlanned(cursor);
        int dayId = CursorReader.getInt(cursor, ActInstTable.getDayIdColumn());
        List<String> primaryMuscleKeys = CursorReader.getStringList(cursor, ActivityDefinitionTable.getMuscPrimKeysColumn());
        List<String> secondaryMuscleKeys = CursorReader.getStringList(cursor, ActivityDefinitionTable.getMuscSecKeysColumn());
        Integer level = readLevel(cursor);
        // The Exercise is read from the same row the other fields came from, without moving the
        // cursor.
        Exercise exercise = this.activityMapper.fromCursor(cursor);
        // InvalidCursorException from any reader above leaves fromCursor without building an item.
        return new PlanActivityListItem(duration, planInstanceId, activityName, typeId, imageUrl, luckyNumber, isPlanned, dayId, primaryMuscleKeys, secondaryMuscleKeys, level, exercise);
    }
}
