/*
 * Builds the achievement definition and instance tables in an in-memory database and hands it to
 * AchievementListQuery through a proxy ApplicationComponent. It inserts badges with different
 * progress, deletion flags and achievement times, then checks which names each list returns and in
 * what order. tearDown clears the static component and closes the database.
 */
package velrato.android.common.structure.domain.db.achievementqueries;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Single;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.domain.db.achievementdefinition.AchievementDefinitionTable;
import velrato.android.common.structure.domain.db.achievementinstance.AchievementInstanceTable;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.domain.model.achievement.AchievementCursorMapper;

import static org.junit.Assert.assertEquals;

/** Badges: stored instances joined to their definitions give earned (newest first) and in-progress lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AchievementListQueryTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own empty in-memory
     * database.
     */
    private final SQLiteDatabase database = SQLiteDatabase.create(null);

    @After
    public void tearDown() {
        ComponentHolder.component = null;
        database.close();
    }

    /**
     * Writes a definition and its instance under the same ach_id so the pair can join; viewed is
     * always 0.
     */
    private void badge(long id, String name, int deleted, long achieved, int progress) {
        database.execSQL("INSERT INTO achievement_definition (ach_id, name, url_id, thumb, hidden, points, achieved_message)"
                + " VALUES (?, ?, 'u', 't.png', 0, 10, 'm')", new Object[]{id, name});
        database.execSQL("INSERT INTO achievement_instance (ach_id, deleted, timestamp_achieved, progress, viewed)"
                + " VALUES (?, ?, ?, ?, 0)", new Object[]{id, deleted, achieved, progress});
    }

    private static List<String> names(Single<List<Achievement>> achievements) {
        List<String> names = new ArrayList<>();
        for (Achievement achievement : achievements.toBlocking().value()) {
            names.add(achievement.getName());
        }
        return names;
    }

    @Test
    public void earnedAndInProgressBadgesComeFromTheJoinedTables() {
        new AchievementDefinitionTable().create(database);
        new AchievementInstanceTable().create(database);
        // getDatabase answers with the test database; every other component method returns null.
        ComponentHolder.component = (ApplicationComponent) Proxy.newProxyInstance(ApplicationComponent.class.getClassLoader(),
                new Class<?>[]{ApplicationComponent.class},
                (proxy, method, args) -> "getDatabase".equals(method.getName()) ? database : null);
        // Expected outcome: "late" and "early" come first in the recent list, ordered by their
        // achievement time (5000 before 1000). "most" (80) and "half" (50) make up the in-progress
        // list, highest progress first. "unstarted" and "removed" are in neither checked result.
        badge(1, "early", 0, 1000L, 100);
        badge(2, "late", 0, 5000L, 100);
        badge(3, "half", 0, 0L, 50);
        badge(4, "most", 0, 0L, 80);
        badge(5, "unstarted", 0, 0L, 0);
        badge(6, "removed", 1, 9000L, 30);
        // This instance has no definition row and is expected in neither list, because both lists
        // come from the join.
        database.execSQL("INSERT INTO achievement_instance (ach_id, deleted, timestamp_achieved, progress) VALUES (7, 0, 0, 90)");
        AchievementListQuery query = new AchievementListQuery();
        // The query is built with new, so its mapper is assigned by hand.
        query.achievementModel = new AchievementCursorMapper();

        assertEquals(Arrays.asList("most", "half"), names(query.getInProgressAchievements()));
        // Only the first two recent entries are compared, so the list may hold more rows after
        // them.
        assertEquals(Arrays.asList("late", "early"), names(query.getRecentAchievements()).subList(0, 2));
    }
}
