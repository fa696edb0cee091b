package velrato.android.virtuagym.structure.presentation.screen.workout.history.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceTableCreator;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.GetWorkoutHistory;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.WorkoutHistoryItem;

/**
 * Deleting a workout from the history flags its plan instance as deleted and dirty (for the next
 * sync), and with it the activities of that instance, whether they name it by its local or its
 * remote id; other plan instances and their activities stay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkoutHistoryPresenterTest {
    private SQLiteDatabase database;

    @Before
    public void setUp() {
        database = SQLiteDatabase.create(null);
        new PlanInstanceTableCreator().create(database);
        new ActInstTable().create(database);
        ComponentHolder.component = (ApplicationComponent) Proxy.newProxyInstance(ApplicationComponent.class.getClassLoader(),
                new Class<?>[]{ApplicationComponent.class},
                (proxy, method, args) -> "getDatabase".equals(method.getName()) ? database : null);
    }

    @After
    public void tearDown() {
        ComponentHolder.component = null;
        database.close();
    }

    private void planInstance(long localId, long remoteId) {
        database.execSQL("INSERT INTO plan_instance (_id, plan_inst_id, user_id, start_date, end_date, deleted, dirty)"
                + " VALUES (" + localId + ", " + remoteId + ", 3, 0, 0, 0, 0)");
    }

    private void activity(long id, Long planInstanceLocalId, Long planInstanceRemoteId) {
        database.execSQL("INSERT INTO actinst (_id, actdefid, modified, set_type, linked_to_next_in_order, deleted, dirty, "
                + "planinst_local_id, planinstid) VALUES (" + id + ", 5, 0, 0, 0, 0, 0, " + planInstanceLocalId + ", "
                + planInstanceRemoteId + ")");
    }

    private String flags(String table) {
        StringBuilder flags = new StringBuilder();
        Cursor cursor = database.rawQuery("SELECT _id, deleted, dirty FROM " + table + " ORDER BY _id", null);
        while (cursor.moveToNext()) {
            flags.append(cursor.getLong(0)).append(':').append(cursor.getInt(1)).append(cursor.getInt(2)).append(' ');
        }
        cursor.close();
        return flags.toString().trim();
    }

    @Test
    public void deletingAWorkoutFlagsItsPlanInstanceAndItsActivities() throws Exception {
        planInstance(1, 77);
        planInstance(2, 78);
        activity(10, 1L, null);
        activity(11, null, 77L);
        activity(12, 2L, 78L);
        WorkoutHistoryPresenter presenter = new WorkoutHistoryPresenter();
        presenter.dataMapper = new GetWorkoutHistory();

        presenter.deletePlanInstance(new WorkoutHistoryItem(1, 77, Timestamp.fromMillis(0), Timestamp.fromMillis(0), "Legs", null));

        // The writes run on the io scheduler.
        for (int i = 0; i < 50 && !flags("actinst").startsWith("10:11"); i++) {
            Thread.sleep(100);
        }
        assertEquals("1:11 2:00", flags("plan_instance"));
        assertEquals("10:11 11:11 12:00", flags("actinst"));
    }
}
