/*
 * Converts achievement definitions from two sources into AchievementDefinition objects: lists of
 * parsed API JSON models and single database cursor rows. Both paths call the same nine-argument
 * constructor in the same positional order, so each field means the same thing whichever source a
 * definition came from. fromCursor is the generic entry point and delegates to readCursor.
 */
package velrato.android.common.structure.domain.model.achievementdefinition;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel;
import velrato.android.common.structure.domain.db.achievementdefinition.AchievementDefinitionTable;

import java.util.ArrayList;
import java.util.List;

public final class AchievementDefinitionMapper extends CursorMapper implements CursorMapper.CursorConverter,
        CursorMapper.JsonListConverter<AchievementDefinitionJsonModel, AchievementDefinition> {

    /**
     * Returns Object to satisfy the CursorConverter contract, so callers cast the result to
     * AchievementDefinition.
     */
    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        return readCursor(cursor);
    }

    /**
     * Builds one definition per JSON model and keeps input order, and an empty list gives an empty
     * list. A non-numeric id makes Long.parseLong throw NumberFormatException, which is not caught
     * here, so the whole conversion fails rather than skipping that entry.
     */
    @Override
    public final List<AchievementDefinition> fromJsonModels(List<AchievementDefinitionJsonModel> jsonList) {
        List<AchievementDefinition> achievementDefinitions = new ArrayList<>();
        for (int i = 0; i < jsonList.size(); i++) {
            // Only json.hidden equal to 1 marks a definition hidden, so 0, 2 or any other value
            // gives false.
            AchievementDefinitionJsonModel json = jsonList.get(i);

            // Arguments are positional. Json urlId becomes description, thumb becomes imageUrl,
            // type becomes category, achievedMessage becomes subtitle and hint becomes
            // unlockMessage. Keep this order in step with readCursor.
            AchievementDefinition achievementDefinition = new AchievementDefinition(
                Long.parseLong(json.id),
                json.name,
                json.urlId,
                json.thumb,
                json.hidden == 1,
                json.points,
                json.type,
                json.achievedMessage,
                json.hint
            );
            achievementDefinitions.add(achievementDefinition);
        }
        return achievementDefinitions;
    }

    /**
     * Builds an AchievementDefinition from the current row of the cursor.
     *
     * @param cursor cursor object
     * @return AchievementDefinition
     * @throws InvalidCursorException
     */
    public static AchievementDefinition readCursor(Cursor cursor) throws InvalidCursorException {
        // Reads the row the cursor currently points at, so the caller must position it first.
        // Every column is read through CursorReader, and any InvalidCursorException it throws is
        // passed on unchanged.
        return new AchievementDefinition(
                CursorReader.getLong(cursor, AchievementDefinitionTable.getAchIdColumn()),
                CursorReader.getString(cursor, AchievementDefinitionTable.getNameColumn()),
                CursorReader.getString(cursor, AchievementDefinitionTable.getUrlIdColumn()),
                CursorReader.getString(cursor, AchievementDefinitionTable.getThumbColumn()),
                CursorReader.getBoolean(cursor, AchievementDefinitionTable.getHiddenColumn()),
                CursorReader.getInt(cursor, AchievementDefinitionTable.getPointsColumn()),
                CursorReader.getString(cursor, AchievementDefinitionTable.getTypeColumn()),
                CursorReader.getString(cursor, AchievementDefinitionTable.getAchievedMessageColumn()),
                CursorReader.getString(cursor, AchievementDefinitionTable.getHintColumn()));
    }
}
