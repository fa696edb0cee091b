/*
 * Gives subclasses one protected final reader per column of an activity list row. Each reader
 * reads a named column of the activity instance or activity definition table through CursorReader.
 * The cursor must already be on a row that includes every column read, and these methods never
 * move it. CursorItemMapper exposes the same readers under other names.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.database.Cursor;

import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;

/**
 * Reads the values of an activity list row from a cursor that joins an activity instance with its
 * activity definition.
 */
public abstract class ActivityListItemMapper {

    /**
     * The local id of the activity instance, which identifies the row.
     */
    protected final long readDuration(Cursor cursor) {
        return CursorReader.readLong(cursor, ActInstTable.getIdColumn());
    }

    protected final long readPlanInstanceId(Cursor cursor) {
        return CursorReader.readLong(cursor, ActInstTable.getPlanInstLocalIdColumn());
    }

    protected final String readName(Cursor cursor) {
        return CursorReader.readString(cursor, ActivityDefinitionTable.getNameColumn());
    }

    protected final int readTypeId(Cursor cursor) {
        return CursorReader.readInt(cursor, ActivityDefinitionTable.getActivityTypeColumn());
    }

    protected final String readImageUrl(Cursor cursor) {
        return CursorReader.readString(cursor, ActivityDefinitionTable.getThumbnailColumn());
    }

    /**
     * The equipment, shown under the name.
     */
    protected final String readLuckyNumber(Cursor cursor) {
        return CursorReader.readString(cursor, ActivityDefinitionTable.getEquipmentColumn());
    }

    /**
     * Whether the activity is linked to the next one in its day's order (the list groups such runs).
     */
    protected final boolean readPlanned(Cursor cursor) {
        // Reads as a boolean the 1 or 0 that LinkInteractorType stores in this column.
        return CursorReader.readBoolean(cursor, ActInstTable.getLinkedToNextInOrderColumn());
    }

    /**
     * 1 for a pro activity, 0 otherwise.
     */
    protected final Integer readLevel(Cursor cursor) {
        // Uses CursorReader.getInt rather than readInt and returns the result as an Integer.
        return CursorReader.getInt(cursor, ActivityDefinitionTable.getProColumn());
    }
}
