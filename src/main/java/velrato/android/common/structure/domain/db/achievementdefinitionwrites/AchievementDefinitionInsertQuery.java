/*
 * Writes AchievementDefinition models into achievement_definition, one row per item. The list goes
 * to the ListCountQuery base. countItem turns one item into ContentValues and stores it with
 * replace, returning 1 or 0 for that item.
 */
package velrato.android.common.structure.domain.db.achievementdefinitionwrites;

import android.content.ContentValues;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.achievementdefinition.AchievementDefinitionTable;
import velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinition;
import velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper;

import java.util.List;

import javax.inject.Inject;

public final class AchievementDefinitionInsertQuery extends ListCountQuery {
    @Inject
    public AchievementDefinitionMapper definitions;

    /**
     * Injection runs inside the constructor after super(items), using whatever
     * ComponentHolder.component holds at that moment.
     */
    public AchievementDefinitionInsertQuery(List items) {
        super(items);
        DatabaseInjector.builder().module(ComponentHolder.component).build().inject(this);
    }

    @Override
    public final int countItem(Object definition) {
        // Each item is cast, so a list element of another type throws ClassCastException.
        boolean hidden = ((AchievementDefinition) definition).isHidden;
        long id = ((AchievementDefinition) definition).id;
        String name = ((AchievementDefinition) definition).name;
        String info = ((AchievementDefinition) definition).description;
        String image = ((AchievementDefinition) definition).imageUrl;
        String subtitle = ((AchievementDefinition) definition).subtitle;
        String unlockMessage = ((AchievementDefinition) definition).unlockMessage;
        String category = ((AchievementDefinition) definition).category;
        int points = ((AchievementDefinition) definition).points;

        // hidden is stored in an INTEGER column as 1 for true and 0 for false.
        int hiddenInt = hidden ? 1 : 0;

        // Model fields do not map to same-named columns: subtitle goes to achieved_message,
        // description to url_id, category to type and unlockMessage to hint. A null name,
        // description, imageUrl or subtitle breaks a NOT NULL column.
        ContentValues values = new ContentValues();
        values.put(AchievementDefinitionTable.getAchIdColumn(), id);
        values.put(AchievementDefinitionTable.getAchievedMessageColumn(), subtitle);
        values.put(AchievementDefinitionTable.getHiddenColumn(), hiddenInt);
        values.put(AchievementDefinitionTable.getNameColumn(), name);
        values.put(AchievementDefinitionTable.getUrlIdColumn(), info);
        values.put(AchievementDefinitionTable.getThumbColumn(), image);
        values.put(AchievementDefinitionTable.getPointsColumn(), points);
        values.put(AchievementDefinitionTable.getTypeColumn(), category);
        values.put(AchievementDefinitionTable.getHintColumn(), unlockMessage);

        // Replaces any stored definition with the same unique ach_id
        long row = database.replace(AchievementDefinitionTable.getTableName(), null, values);

        // SQLiteDatabase.replace returns the new row id, or -1 on error such as a NOT NULL
        // violation, so a failed item counts 0 and a stored one counts 1.
        return row > 0 ? 1 : 0;
    }
}
