/*
 * Renames the column readers of ActivityListItemMapper for diary item mappers. Every method except
 * getActivityDefinitionId forwards to one inherited reader and returns the column that reader
 * reads. The cursor must already be on the row, and nothing here moves it.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.database.Cursor;

import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.resources.ResourceProvider;

/**
 * Reads the values of a diary row (an activity instance joined with its activity definition) under
 * the names the diary's item mapper uses; the values are the ones an activity list item is built
 * from (see ActivityListItemMapper).
 */
public abstract class CursorItemMapper extends ActivityListItemMapper {
    public ResourceProvider resourceRetriever;
    public ImageLoader imageLoader;

    /** The local id of the activity instance. */
    protected final long getActivityInstanceId(Cursor cursor) {
        return readDuration(cursor);
    }

    protected final long getActivityDefinitionId(Cursor cursor) {
        // This is the only value read directly here: the activity definition id column of the
        // activity instance row.
        return CursorReader.readLong(cursor, ActInstTable.getActDefIdColumn());
    }

    protected final String getName(Cursor cursor) {
        return readName(cursor);
    }

    /** The activity type, which decides the row's view type. */
    protected final int getCalories(Cursor cursor) {
        return readTypeId(cursor);
    }

    /** The thumbnail URL. */
    protected final String getIntensity(Cursor cursor) {
        return readImageUrl(cursor);
    }

    /** The equipment, shown under the name. */
    protected final String getTime(Cursor cursor) {
        return readLuckyNumber(cursor);
    }

    /** Linked to the next activity in its day's order. */
    protected final boolean isScheduled(Cursor cursor) {
        return readPlanned(cursor);
    }

    /** 1 for a pro activity, 0 otherwise. */
    protected final Integer getSortIndex(Cursor cursor) {
        return readLevel(cursor);
    }
}
