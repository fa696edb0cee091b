/*
 * Runs the SQL that ActivitySearchQuery builds against an in-memory database that holds the real
 * activity definition table, to check which rows the equipment filter keeps. setUp inserts four
 * definitions, one of them read-only. idsFor builds a definition query with a single equipment
 * key, renders page 1 to SQL and collects the first column of each row.
 */
package velrato.android.ui.activity.query;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;

/** The activity browser's query run on the real activity definition table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivitySearchQueryTest {

    private SQLiteDatabase database;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The static VelratoAppBase.prefs is filled with Preferences over a private test
        // preferences file before any query is built.
        VelratoAppBase.prefs = new Preferences(context.getSharedPreferences("test", Context.MODE_PRIVATE), null);
        // create(null) opens an in-memory database, so each test starts from an empty table.
        database = SQLiteDatabase.create(null);
        new ActivityDefinitionTable().create(database);
        // Row 1 has two comma-joined keys, row 2 only dumbbell, and row 3 none (null). Row 4 has
        // barbell but is read-only.
        insert(1, "Bench press", "barbell,bench", 0);
        insert(2, "Curl", "dumbbell", 0);
        insert(3, "Push-up", null, 0);
        insert(4, "Deadlift", "barbell", 1);
    }

    /**
     * Only id, name, equipment keys and the read-only flag vary between rows. insertOrThrow makes
     * a rejected row fail the setup instead of being skipped silently.
     */
    private void insert(long id, String name, String equipmentKeys, int readonly) {
        ContentValues values = new ContentValues();
        values.put(ActivityDefinitionTable.getIdColumn(), id);
        values.put(ActivityDefinitionTable.getNameColumn(), name);
        // The name-safe column gets the lower-cased name.
        values.put(ActivityDefinitionTable.getNameSafeColumn(), name.toLowerCase());
        values.put(ActivityDefinitionTable.getActivityTypeColumn(), 1);
        values.put(ActivityDefinitionTable.getDifficultyColumn(), 1);
        values.put(ActivityDefinitionTable.getDefSetTypeColumn(), 1);
        values.put(ActivityDefinitionTable.getReadonlyColumn(), readonly);
        values.put(ActivityDefinitionTable.getAddableColumn(), 1);
        values.put(ActivityDefinitionTable.getEquipmentKeysColumn(), equipmentKeys);
        database.insertOrThrow(ActivityDefinitionTable.getTableName(), null, values);
    }

    /**
     * The id is read from column 0 of each row, and the list is sorted ascending, so the
     * assertions do not depend on the order the query returns.
     */
    private List<Long> idsFor(String equipmentKey) {
        ActivitySearchQuery query = new ActivitySearchQuery(ActivitySearchQuery.QueryType.ACTIVITY_DEFINITION);
        query.equipmentFilters = Collections.singleton(equipmentKey);
        List<Long> ids = new ArrayList<>();
        // try-with-resources closes the cursor even when reading it fails.
        try (Cursor cursor = database.rawQuery(ActivitySearchQuery.withPage(query, 1).toSql(), null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void equipmentFilterKeepsEditableDefinitionsWithThatKey() {
        // barbell matches rows 1 and 4, but row 4 is read-only, so only 1 remains.
        assertEquals(Collections.singletonList(1L), idsFor("barbell"));
        // without_equipment matches row 3, the one whose equipment keys are null.
        assertEquals(Collections.singletonList(3L), idsFor("without_equipment"));
        // all_equipment keeps rows 1, 2 and 3 and again drops read-only row 4, which gives three.
        assertEquals(3, idsFor("all_equipment").size());
    }
}
