/*
 * Runs the repository against a real in-memory SQLite database. NotificationSchema creates the
 * table, and a proxy ApplicationComponent in the static ComponentHolder hands that same database
 * to the repository through getDatabase. Three rows are inserted straight through SQL, and the
 * repository's single-value streams are read with a blocking wait. tearDown must clear the holder
 * before closing the database, so that no later code reaches a closed connection through the
 * static field.
 */
package velrato.android.virtuagym.structure.domain.notification;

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

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.virtuagym.structure.domain.model.notification.Notification;
import velrato.android.virtuagym.structure.domain.model.notification.NotificationMapper;

import static org.junit.Assert.assertEquals;

/** Notification center inbox: stored notifications, deleted ones left out, newest first; unviewed count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationRepositoryTest {
    /**
     * create(null) opens a fresh in-memory database with no cursor factory, so every test instance
     * starts with an empty store that vanishes when closed.
     */
    private final SQLiteDatabase database = SQLiteDatabase.create(null);

    @After
    public void tearDown() {
        // The holder is static, so leaving the proxy in place would give every later test in the
        // process this closed database.
        ComponentHolder.component = null;
        database.close();
    }

    /**
     * Only the guid, the viewed and deleted flags (0 or 1) and the timestamp vary; the text is
     * always "text " plus the guid, which is what the list assertion compares.
     */
    private void insert(String guid, long timestamp, int viewed, int deleted) {
        database.execSQL("INSERT INTO notification (push_notification_guid, notification_text, deeplink, viewed, clicked,"
                + " timestamp, dirty, deleted) VALUES (?, ?, 'https://x/fitness/challenge/1', ?, 0, ?, 0, ?)",
                new Object[]{guid, "text " + guid, viewed, timestamp, deleted});
    }

    @Test
    public void listsStoredNotificationsNewestFirstWithoutDeletedOnes() {
        // The table must exist before any insert, or execSQL fails.
        new NotificationSchema().create(database);
        // Only getDatabase gets an answer; every other component method returns null, so any
        // repository path that needs another dependency would get null.
        ComponentHolder.component = (ApplicationComponent) Proxy.newProxyInstance(ApplicationComponent.class.getClassLoader(),
                new Class<?>[]{ApplicationComponent.class},
                (proxy, method, args) -> "getDatabase".equals(method.getName()) ? database : null);
        // Worked case: "gone" has the highest timestamp (3000) but is deleted, so a correct result
        // of [new (2000), old (1000)] shows filtering as well as sorting. Only "old" is viewed, so
        // the expected unviewed count of 2 comes from "gone" and "new".
        insert("old", 1000L, 1, 0);
        insert("gone", 3000L, 0, 1);
        insert("new", 2000L, 0, 0);
        NotificationRepository repository = new NotificationRepository();
        // The mapper that turns rows into Notification objects is set by hand because nothing
        // injects it here.
        repository.notificationModel = new NotificationMapper();

        List<String> texts = new ArrayList<>();
        for (Notification notification : repository.getNotifications().toBlocking().value()) {
            texts.add(notification.getText());
        }

        assertEquals(Arrays.asList("text new", "text old"), texts);
        assertEquals(Integer.valueOf(2), repository.getUnviewedCount().toBlocking().value());
    }
}
