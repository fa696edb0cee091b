/*
 * Checks how downloaded notes for one client are merged into an in-memory SQLite database, which a
 * proxied component hands out through getDatabase. Three notes are stored first: a clean one and
 * one with local changes for local member 5, and a clean one for member 6. The downloaded list is
 * then passed to StoreDownloadedNotes for client 5, and the table is read back sorted by text.
 */
package velrato.android.virtuagym.structure.domain.coachnote.sync;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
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
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteSchema;
import velrato.android.virtuagym.structure.domain.membernote.MemberNotes;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;

import static org.junit.Assert.assertEquals;

/**
 * Coach client notes download: the notes fetched for the selected client replace its stored notes
 * that have no local changes; notes with local changes, other clients' notes and notes the server
 * marks deleted are not touched or not stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreDownloadedNotesTest {
    private SQLiteDatabase database;

    @Before
    public void setUp() {
        // A null path gives an in-memory database that is discarded when it is closed in tearDown.
        database = SQLiteDatabase.create(null);
        new MemberNoteSchema().create(database);
        // Only getDatabase answers; every other component method returns null.
        ComponentHolder.component = (ApplicationComponent) Proxy.newProxyInstance(ApplicationComponent.class.getClassLoader(),
                new Class<?>[]{ApplicationComponent.class},
                (proxy, method, args) -> "getDatabase".equals(method.getName()) ? database : null);
    }

    @After
    public void tearDown() {
        ComponentHolder.component = null;
        database.close();
    }

    /**
     * Only the local member id, text and the deleted and dirty flags vary; downloaded notes are
     * built with a null local member id.
     */
    private static MemberNote note(Long localMemberId, String text, boolean deleted, boolean dirty) {
        return new MemberNote(null, null, localMemberId, null, 3L, Timestamp.fromMillis(1000L), text, "note",
                null, "Coach", 1L, Timestamp.fromMillis(2000L), deleted, dirty);
    }

    private List<String> storedNotes() {
        List<String> texts = new ArrayList<>();
        // Each row becomes text/local_member_id/member_id, and a NULL id reads back as 0. Ordering
        // by text keeps the expected list fixed.
        Cursor cursor = database.rawQuery("SELECT note_text, local_member_id, member_id FROM member_note ORDER BY note_text", null);
        while (cursor.moveToNext()) {
            texts.add(cursor.getString(0) + "/" + cursor.getLong(1) + "/" + cursor.getLong(2));
        }
        cursor.close();
        return texts;
    }

    @Test
    public void replacesTheClientsCleanNotesWithTheDownloadedOnes() {
        MemberNotes.insertNotes(Arrays.asList(note(5L, "a-old", false, false), note(5L, "b-edited", false, true),
                note(6L, "c-other", false, false))).toBlocking().value();
        CoachClientNoteDownload download = new CoachClientNoteDownload();
        download.dataMapper = new MemberNotes();
        // The first two numbers, 5 and 12, are what the stored downloaded note is expected to
        // carry as local_member_id and member_id.
        download.coachClient = new Member(5L, 12L, 40L, 3L, 0f, 0f, null, "Ann", "Lee", null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, true, null, null, null, false, false,
                Timestamp.fromMillis(0L));

        // call returns a Single typed as Object, so it is cast and blocked on to make sure the
        // writes finish before the table is read.
        Object result = new StoreDownloadedNotes(download).call(Arrays.asList(note(null, "d-new", false, false),
                note(null, "e-removed", true, false)));
        ((Single<?>) result).toBlocking().value();

        // a-old is gone because it was a clean note of client 5. b-edited stays because it is
        // dirty, and its member_id NULL reads as 0. c-other stays because it belongs to member 6.
        // d-new is added as 5/12, and e-removed, marked deleted, is never stored.
        assertEquals(Arrays.asList("b-edited/5/0", "c-other/6/0", "d-new/5/12"), storedNotes());
    }
}
