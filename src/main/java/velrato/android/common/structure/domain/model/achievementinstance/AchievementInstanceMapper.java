/*
 * Converts achievement instances between API JSON models, database cursor rows and ContentValues
 * for writing rows. JSON timestamps are read as seconds, while the database column is written with
 * getMillis and read back with fromMillis. The deleted flag, an int in JSON and a boolean column
 * in the database, fills the instance's completed field, and the viewed column fills highlighted.
 * fromCursor and readCursor share one row reader, so both cursor paths build instances the same
 * way.
 */
package velrato.android.common.structure.domain.model.achievementinstance;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel;
import velrato.android.common.structure.domain.db.achievementinstance.AchievementInstanceTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Both converter interfaces are served by one class, and the static helpers need no instance.
 */
public final class AchievementInstanceMapper extends CursorMapper implements CursorMapper.CursorConverter, CursorMapper.JsonListConverter<AchievementInstanceJsonModel, AchievementInstance> {
    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        // The result is an AchievementInstance returned as Object; any InvalidCursorException from
        // readCursor passes straight through.
        return readCursor(cursor);
    }

    @Override
    public final List<AchievementInstance> fromJsonModels(List<AchievementInstanceJsonModel> jsonModels) {
        // The output keeps input order with one instance per model, and an empty input gives an
        // empty list.
        List<AchievementInstance> achievementInstances = new ArrayList<>();

        for (int i = 0; i < jsonModels.size(); i++) {
            AchievementInstanceJsonModel achievementInstanceJsonModel = jsonModels.get(i);

            // timestampAchieved arrives in seconds.
            Timestamp timestamp = Timestamp.fromSeconds(achievementInstanceJsonModel.timestampAchieved);

            AchievementInstance achievementInstance;
            // Only a deleted value of exactly 1 gives true, so 0, 2 or -1 all give false; API
            // instances always start with highlighted false.
            achievementInstance = new AchievementInstance(achievementInstanceJsonModel.achId, achievementInstanceJsonModel.progress, achievementInstanceJsonModel.deleted == 1, timestamp, false);
            achievementInstances.add(achievementInstance);
        }
        return achievementInstances;
    }

    public static ContentValues toContentValues(AchievementInstance achievementInstance) {
        ContentValues contentValues = new ContentValues();
        // dateTime must be non-null, because its millis are read unconditionally below.
        Timestamp timestamp = achievementInstance.dateTime;
        contentValues.put(AchievementInstanceTable.getAchIdColumn(), achievementInstance.serverId);
        contentValues.put(AchievementInstanceTable.getProgressColumn(), achievementInstance.progress);
        // The completed field goes back into the deleted column as 1 or 0, which mirrors the
        // readBoolean in readCursor.
        contentValues.put(AchievementInstanceTable.getDeletedColumn(), achievementInstance.completed ? 1 : 0);
        contentValues.put(AchievementInstanceTable.getTimestampAchievedColumn(), timestamp.getMillis());

        // The viewed key is put only when highlighted is true, so this map never writes 0 into a
        // viewed flag already stored.
        if (achievementInstance.highlighted) {
            contentValues.put(AchievementInstanceTable.getViewedColumn(), 1);
        }

        return contentValues;
    }

    public static AchievementInstance readCursor(Cursor cursor) throws InvalidCursorException {
        // Columns are read by name through CursorReader, which can throw InvalidCursorException;
        // this column holds milliseconds, not the seconds used in JSON.
        Timestamp timestamp = Timestamp.fromMillis(CursorReader.readLong(cursor, AchievementInstanceTable.getTimestampAchievedColumn()));
        long achId = CursorReader.readLong(cursor, AchievementInstanceTable.getAchIdColumn());
        int progress = CursorReader.readInt(cursor, AchievementInstanceTable.getProgressColumn());
        boolean deleted = CursorReader.readBoolean(cursor, AchievementInstanceTable.getDeletedColumn());
        // The viewed column becomes the instance's highlighted flag.
        boolean viewed = CursorReader.readBoolean(cursor, AchievementInstanceTable.getViewedColumn());

        return new AchievementInstance(achId, progress, deleted, timestamp, viewed);
    }
}
