/*
 * Runs EquipmentFilterMapper.call over a MatrixCursor of display names and keys, then checks the
 * filters it returns and that it has closed the cursor.
 */
package velrato.android.ui.activity.filter.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.MatrixCursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilter;

/** The equipment filter list: fixed "all" and "none" entries, then each equipment key once, by name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EquipmentFilterMapperTest {

    @Test
    public void splitsCombinedRowsAndSortsByName() {
        // The rows are a single item, a row joining two items with commas, an empty row, and a
        // repeat of the first row.
        MatrixCursor cursor = new MatrixCursor(new String[]{"equipment", "equipment_keys"});
        cursor.addRow(new Object[]{"Kettlebell", "kettlebell"});
        cursor.addRow(new Object[]{"Barbell, Bench", "barbell,bench"});
        cursor.addRow(new Object[]{"", ""});
        cursor.addRow(new Object[]{"Kettlebell", "kettlebell"});

        List<EquipmentFilter> filters = new EquipmentFilterMapper(RuntimeEnvironment.getApplication(),
                "equipment", "equipment_keys", true, true).call(cursor);

        List<String> keys = new ArrayList<>();
        for (EquipmentFilter filter : filters) {
            keys.add(filter.key + "=" + filter.name);
        }
        // Trace: the "all" and "none" entries come first. "barbell,bench" splits into two keys
        // whose names lose the space after the comma, the empty row adds nothing, and the second
        // Kettlebell is dropped, leaving barbell, bench and kettlebell in name order.
        assertEquals("[all_equipment=All equipment, without_equipment=No equipment, barbell=Barbell, "
                + "bench=Bench, kettlebell=Kettlebell]", keys.toString());
        // call closes the cursor it was given, so a caller cannot read from it afterwards.
        assertTrue(cursor.isClosed());
    }
}
