/*
 * Checks that QueryBuilder's fluent chain produces the expected SQL text and bind arguments. It
 * then runs a built query on an in-memory SQLite database and maps the rows with ClubMapper. The
 * tests also require ClubMapper.call to convert rows in cursor order and to close the cursor both
 * on success and when the converter rejects a row.
 */
package velrato.android.common.structure.data.db;

import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import velrato.android.common.structure.data.CursorMapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QueryBuilderTest {

    @Test
    public void buildsTheStatementWithItsValuesAsArguments() {
        // Each comparison adds a ? placeholder and appends its value as a string argument.
        // isNotNull adds none, so five conditions give four arguments.
        QueryBuilder.BuiltQuery query = new QueryBuilder().selectAll().from("activity")
                .where("user_id").equalTo(7)
                .and("deleted").equalTo(false)
                .and("name").equalTo("O'Brien")
                .and("timestamp").isNotNull()
                .and("timestamp").isGreaterThanOrEqualTo(100L)
                .orderBy("timestamp DESC", "_id ASC").limit(5).build();

        assertEquals("SELECT * FROM activity WHERE user_id = ? AND deleted = ? AND name = ? AND timestamp IS NOT NULL"
                + " AND timestamp >= ? ORDER BY timestamp DESC, _id ASC LIMIT 5", query.sql);
        // false binds as "0" and numbers as their decimal text. The quote in the name stays in the
        // argument and never enters the SQL text.
        assertArrayEquals(new String[]{"7", "0", "O'Brien", "100"}, query.args);
    }

    @Test
    public void runsOnTheDatabaseAndMapsTheMatchingRowsInOrder() {
        // A null path gives an in-memory database that disappears when closed.
        SQLiteDatabase database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE activity (_id INTEGER PRIMARY KEY, user_id INTEGER, name TEXT, deleted INTEGER)");
        // Row 2 is excluded by user_id and row 4 by deleted. The other two are ordered by name, so
        // "Run" (id 3) comes before "Swim" (id 1).
        database.execSQL("INSERT INTO activity VALUES (1, 7, 'Swim', 0), (2, 8, 'Row', 0), (3, 7, 'Run', 0), (4, 7, 'Bike', 1)");
        QueryBuilder.BuiltQuery query = new QueryBuilder().select("_id", "name").from("activity")
                .where("user_id").equalTo(7L).and("deleted").equalTo(false).orderBy("name").build();
        Cursor cursor = database.rawQuery(query.sql, query.args);

        // The converter turns each row into "id name", and ClubMapper.call collects the strings in
        // cursor order.
        List<String> names = new ClubMapper<String>(new CursorMapper.CursorConverter<String>() {
            @Override
            public String fromCursor(Cursor row) {
                return CursorReader.readInt(row, "_id") + " " + CursorReader.getString(row, "name");
            }
        }).call(cursor);

        assertEquals(Arrays.asList("3 Run", "1 Swim"), names);
        // Closing the cursor is up to ClubMapper, not the test.
        assertTrue(cursor.isClosed());
        database.close();
    }

    @Test
    public void failsOnARowTheConverterRejects() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        cursor.addRow(new Object[]{1});
        try {
            // The converter's checked InvalidCursorException has to come out as the cause of a
            // RuntimeException, and the cursor still has to end up closed.
            new ClubMapper<Integer>(new CursorMapper.CursorConverter<Integer>() {
                @Override
                public Integer fromCursor(Cursor row) throws InvalidCursorException {
                    throw new InvalidCursorException("unreadable row");
                }
            }).call(cursor);
            fail("a rejected row must fail the mapping");
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause() instanceof InvalidCursorException);
        }
        assertTrue(cursor.isClosed());
    }
}
