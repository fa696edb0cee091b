/*
 * Writes single rows into the app's database with some columns left out, reads them back through
 * the app's mappers or helper lookups, and checks which fields come back null. openDatabase sets
 * the static preferences before it builds VirtuagymDatabaseHelper and opens the writable database.
 * Each test inserts its row with ContentValues and reads it back. It closes the cursor itself, and
 * closeDatabase closes the helper afterwards.
 */
package velrato.android.common.structure.data.db;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.club.ClubTable;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.virtuagym.db.VirtuagymDatabaseHelper;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoTable;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoMapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Empty columns read as the mappers are written for: a number that the mapper unboxes reads as 0,
 * a number that it keeps boxed and checks ends up null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CursorReaderTest {
    private VirtuagymDatabaseHelper helper;
    private SQLiteDatabase database;

    @Before
    public void openDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        VelratoAppBase.prefs = new Preferences(context.getSharedPreferences("cursor-reader-test", Context.MODE_PRIVATE), null);
        helper = new VirtuagymDatabaseHelper(context, null);
        database = helper.getWritableDatabase();
    }

    @After
    public void closeDatabase() {
        helper.close();
    }

    /**
     * Queries every column of the table with no filter or order and moves to the first row. Each
     * test inserts exactly one row, so that row is the one it wrote, and the caller must close the
     * cursor.
     */
    private Cursor first(String table) {
        Cursor cursor = database.query(table, null, null, null, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    @Test
    public void aDefinitionWithoutClubOrAvatarReads() throws Exception {
        // Only the columns set here get values. The club, kiosk rotation and avatar scale columns
        // stay null, and the assertions expect null for them rather than 0.
        ContentValues row = new ContentValues();
        row.put(ActivityDefinitionTable.getIdColumn(), 501);
        row.put(ActivityDefinitionTable.getNameColumn(), "Squat");
        row.put(ActivityDefinitionTable.getNameSafeColumn(), "Squat");
        row.put(ActivityDefinitionTable.getActivityTypeColumn(), 1);
        row.put(ActivityDefinitionTable.getDifficultyColumn(), 1);
        row.put(ActivityDefinitionTable.getDefSetTypeColumn(), 0);
        database.insert(ActivityDefinitionTable.getTableName(), null, row);

        Cursor cursor = first(ActivityDefinitionTable.getTableName());
        // The cast is needed to reach the definition's own fields.
        ActivityDefinition definition = (ActivityDefinition) new ActivityDefinitionMapper().fromCursor(cursor);
        cursor.close();

        assertEquals("Squat", definition.name);
        assertNull(definition.clubId);
        assertNull(definition.kioskRotation);
        assertNull(definition.avatarScale);
    }

    @Test
    public void aClubWithoutCoachMembershipOrSuperclubReads() {
        ContentValues row = new ContentValues();
        row.put(ClubTable.getIdColumn(), 42);
        // Each listed text column gets the placeholder "x". The columns named in the test are left
        // out and so stay null.
        for (String column : new String[]{ClubTable.getUrlIdColumn(), ClubTable.getDomainColumn(), ClubTable.getAndroidAppIdColumn(),
                ClubTable.getIosAppIdColumn(), ClubTable.getCountryCodeColumn(), ClubTable.getStreetNameColumn(), ClubTable.getLocationColumn(),
                ClubTable.getFormattedAddressColumn(), ClubTable.getLangColumn()}) {
            row.put(column, "x");
        }
        row.put(ClubTable.getNameColumn(), "Fit Club");
        database.insert(ClubTable.getTableName(), null, row);

        // Reads through the helper's own lookup by id instead of a mapper, so that query path is
        // exercised too.
        Club club = helper.getClub(42);

        assertEquals("Fit Club", club.name);
        assertNull(club.settings);
        assertNull(club.version);
    }

    @Test
    public void savedMedicalInfoReadsBack() {
        // The insert and query below use the literal name "medical_info", which has to match the
        // table this creates.
        new MedicalInfoTable().create(database);
        // One fixed millisecond value is passed for both timestamp arguments, and the last
        // assertion checks that the created one survives the write and read to the millisecond.
        Timestamp created = Timestamp.fromMillis(1600000000000L);
        // toContentValues and fromCursor form the round trip under test: the row is written with
        // one mapper method and read with the other.
        database.insert("medical_info", null, MedicalInfoMapper.toContentValues(
                new MedicalInfo(null, "guid-1", 5L, null, 42, "allergies", "nuts", created, created, null, false, true)));

        Cursor cursor = first("medical_info");
        MedicalInfo read = (MedicalInfo) new MedicalInfoMapper().fromCursor(cursor);
        cursor.close();

        assertEquals("nuts", read.value);
        assertEquals(Long.valueOf(5), read.localMemberId);
        // A null member id stays null after the round trip, while the local member id comes back
        // as a boxed 5.
        assertNull(read.memberId);
        assertEquals(created.getMillis(), read.timestampCreated.getMillis());
    }
}
