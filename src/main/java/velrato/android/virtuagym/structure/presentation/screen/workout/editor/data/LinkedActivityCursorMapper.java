package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import android.database.Cursor;

import velrato.android.common.structure.data.DataMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemCursorMapper;

public final class LinkedActivityCursorMapper extends ActivityListItemCursorMapper implements DataMapper.CursorMapper {
    public ActivityMapper activityMapper;

    @Override
    public final Object map(Cursor cursor) throws InvalidCursorException {
        // The sort order comes from the day id column, so an item's position is its day.
        int sortOrder = CursorReader.getInt(cursor, ActInstTable.getDayIdColumn());
        return new LinkedActivity(super.getLocalId(cursor), super.getParentId(cursor), super.getName(cursor), super.getActivityType(cursor), super.getDescription(cursor), super.getImageUrl(cursor), super.isReadOnly(cursor), sortOrder, super.getDuration(cursor), activityMapper.fromCursor(cursor));
    }
}
