/*
 * Builds an Achievement from one database row by reading both the progress columns and the
 * definition columns at the cursor's current position.
 */
package velrato.android.common.structure.domain.model.achievement;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.common.structure.domain.model.achievementinstance.AchievementInstanceMapper;

public final class AchievementCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {

    public AchievementInstanceMapper progressMapper;
    public AchievementDefinitionMapper definitionMapper;

    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        // Both static readers read the same current row, so the query behind the cursor must
        // return instance and definition columns together.
        return new Achievement(AchievementInstanceMapper.readCursor(cursor), AchievementDefinitionMapper.readCursor(cursor));
    }
}
