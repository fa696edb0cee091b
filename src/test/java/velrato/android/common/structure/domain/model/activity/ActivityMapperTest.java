/*
 * Parses sync JSON with LoganSquare into an ActivityJsonModel and maps it to an Exercise with
 * ActivityMapper. It writes that Exercise through toContentValues into a fresh in-memory activity
 * table and reads it back with fromCursor, so the mapping must hold both ways. The mapper is
 * created with new, so its unit fields are set by hand before any mapping. A second test maps one
 * JSON record directly to check the case with no kcal.
 */
package velrato.android.common.structure.domain.model.activity;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import static org.junit.Assert.assertEquals;

/**
 * Activity sync: a downloaded strength activity is stored in the activity table and read back
 * with the same sets (reps and weights are blobs there, rests JSON text); one without kcal maps
 * with 0 kcal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityMapperTest {

    @Test
    public void downloadedStrengthActivityIsStoredWithItsSets() throws Exception {
        // The three arrays line up by set index, so set i must come back with reps[i], weights[i]
        // and rests[i].
        String json = "{\"act_id\":12,\"act_inst_id\":345,\"done\":1,\"kcal\":150,\"order\":1,\"duration\":0,\"timestamp_edit\":1500000000000,"
                + "\"time_based\":false,\"reps\":[10,8,6],\"weights\":[20.0,22.5,25.0],\"rest_sets\":[60,90,120]}";
        ActivityMapper mapper = new ActivityMapper();
        mapper.energyUnit = SpeedUnit.KPH;
        mapper.distanceUnit = DistanceUnit.KM;
        mapper.weightUnit = WeightUnit.KG;
        List<Exercise> downloaded = mapper.fromJsonModels(
                Collections.singletonList(LoganSquare.parse(json, ActivityJsonModel.class)));

        // SQLiteDatabase.create(null) gives an in-memory database, so each run starts from the
        // empty table that ActInstTable.create makes.
        SQLiteDatabase database = SQLiteDatabase.create(null);
        new ActInstTable().create(database);
        database.insert(ActInstTable.getTableName(), null, ActivityMapper.toContentValues(downloaded.get(0)));
        Cursor cursor = database.query(ActInstTable.getTableName(), null, null, null, null, null, null);
        // Only one row was inserted, so moveToFirst puts the cursor on it, and fromCursor reads
        // that current row.
        cursor.moveToFirst();
        Exercise stored = mapper.fromCursor(cursor);
        cursor.close();

        // act_inst_id 345 comes back in routineId and act_id 12 in position.
        assertEquals(Long.valueOf(345), stored.routineId);
        assertEquals(12, stored.position);
        assertEquals(SetType.REPS, stored.measurement);
        assertEquals(3, stored.sets.size());
        int[] reps = {10, 8, 6};
        float[] weights = {20f, 22.5f, 25f};
        int[] rests = {60, 90, 120};
        for (int i = 0; i < 3; i++) {
            SetEntry set = stored.sets.get(i);
            assertEquals(reps[i], set.amount);
            // The weights are compared as floats with a tolerance of 0.001.
            assertEquals(weights[i], set.weight.value, 0.001f);
            assertEquals(rests[i], set.rest);
        }
    }

    @Test
    public void downloadedActivityWithoutKcalMapsToZeroKcal() throws Exception {
        String json = "{\"act_id\":12,\"act_inst_id\":346,\"done\":1,\"order\":1,\"duration\":60,\"timestamp_edit\":1500000000000}";
        ActivityMapper mapper = new ActivityMapper();
        mapper.energyUnit = SpeedUnit.KPH;
        mapper.distanceUnit = DistanceUnit.KM;
        mapper.weightUnit = WeightUnit.KG;

        Exercise exercise = mapper.fromJson(LoganSquare.parse(json, ActivityJsonModel.class));

        // The JSON has a duration of 60 but no kcal key, and timer.value must still be 0, so the
        // missing kcal reads as zero and the duration does not fill it.
        assertEquals(0, exercise.timer.value);
    }
}
