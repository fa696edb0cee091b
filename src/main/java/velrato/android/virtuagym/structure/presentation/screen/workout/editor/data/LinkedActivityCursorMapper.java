/*
 * Turns one row of the joined activity-instance query into a LinkedActivity. Most fields are read
 * with helpers inherited from ActivityListItemMapper, and the attached Exercise is built by the
 * injected ActivityMapper. The row's day-id column becomes the item's sort order, which
 * getPosition returns and LinkedActivityQuery uses as its grouping key.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemMapper;

public final class LinkedActivityCursorMapper extends ActivityListItemMapper implements CursorMapper.CursorConverter {
    /**
     * Must be injected before fromCursor runs, because it is dereferenced for every row.
     */
    public ActivityMapper activityMapper;

    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        int sortOrder = CursorReader.getInt(cursor, ActInstTable.getDayIdColumn());
        return new LinkedActivity(readDuration(cursor), readPlanInstanceId(cursor), readName(cursor), readTypeId(cursor), readImageUrl(cursor), readLuckyNumber(cursor), readPlanned(cursor), sortOrder, readLevel(cursor), activityMapper.fromCursor(cursor));
    }
}
