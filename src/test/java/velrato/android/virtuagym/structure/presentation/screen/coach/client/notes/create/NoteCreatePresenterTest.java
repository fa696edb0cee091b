package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteSchema;

/**
 * Writing a note on a coach client (compose note screen): saving stores the note for the selected
 * client with the chosen type, marked for sync, then starts the selected client's sync and closes
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteCreatePresenterTest {
    private SQLiteDatabase database;

    @Before
    public void setUp() {
        database = SQLiteDatabase.create(null);
        new MemberNoteSchema().create(database);
        ComponentHolder.component = (ApplicationComponent) Proxy.newProxyInstance(ApplicationComponent.class.getClassLoader(),
                new Class<?>[]{ApplicationComponent.class},
                (proxy, method, args) -> "getDatabase".equals(method.getName()) ? database : null);
        Context context = RuntimeEnvironment.getApplication();
        VelratoAppBase.prefs = new Preferences(context.getSharedPreferences("note-test", Context.MODE_PRIVATE), null);
        VelratoAppBase.prefs.put("selected_coach_client.local_member_id", 7);
        VelratoAppBase.prefs.put("profile.primary_club", 3L);
    }

    @After
    public void tearDown() {
        ComponentHolder.component = null;
        database.close();
    }

    @Test
    public void savingANewNoteStoresItForTheSelectedClientAndStartsItsSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NoteCreatePresenter presenter = new NoteCreatePresenter();
        presenter.syncCommander = new SyncServiceStarter(app);
        ScreenStub screen = new ScreenStub();
        presenter.attachView(screen);

        presenter.save();
        for (int i = 0; i < 100 && !screen.closed; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(screen.closed);
        Cursor cursor = database.rawQuery("SELECT note_text, note_type, local_member_id, club_id, dirty FROM member_note", null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Squats went well", cursor.getString(0));
        assertEquals("coaching", cursor.getString(1));
        assertEquals(7L, cursor.getLong(2));
        assertEquals(3L, cursor.getLong(3));
        assertEquals(1, cursor.getInt(4));
        cursor.close();
        assertEquals("SELECTED_COACH_CLIENT_SYNC", shadowOf(app).getNextStartedService().getAction());
    }

    /** The compose screen as the presenter sees it: a coaching note (type position 1) being written. */
    private static final class ScreenStub implements NoteCreatePresenter.View {
        boolean closed;

        @Override public String getNoteText() { return "Squats went well"; }
        @Override public int getNoteTypeId() { return 1; }
        @Override public Long getLocalNoteId() { return null; }
        @Override public void setNoteText(String text) { }
        @Override public void setNoteTitle(String title) { }
        @Override public void showSavingProgress() { }
        @Override public void showError(String message) { }
        @Override public void close() { closed = true; }
        @Override public void showKeyboard() { }
        @Override public void setUserAvatar(String imageId) { }
        @Override public void setUserName(String name) { }
    }
}
