package velrato.android.common.structure.domain.db.checkin;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.data.barcode.BarcodeType;
import velrato.android.common.structure.domain.model.usersummary.UserSummary;
import velrato.android.common.structure.domain.model.usersummary.UserSummaryCursorMapper;

import static org.junit.Assert.assertEquals;

/** Check-in barcodes: a stored barcode is read back with its code as the code and its label as the label. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckInBarcodeWriterTest {
    private final SQLiteDatabase database = SQLiteDatabase.create(null);

    @After
    public void tearDown() {
        ComponentHolder.component = null;
        database.close();
    }

    @Test
    public void storedBarcodeReadsBackWithItsCodeAndLabel() {
        new CheckInBarcodeTable().create(database);
        ComponentHolder.component = (ApplicationComponent) Proxy.newProxyInstance(ApplicationComponent.class.getClassLoader(),
                new Class<?>[]{ApplicationComponent.class},
                (proxy, method, args) -> "getDatabase".equals(method.getName()) ? database : null);

        // As the create screen builds it: the code, its type, the label.
        CheckInBarcodeWriter.insert(new UserSummary("12345678", BarcodeType.CODE_39, "Gym card")).toBlocking().value();
        CheckInBarcodeLoader loader = new CheckInBarcodeLoader();
        loader.mapper = new UserSummaryCursorMapper();
        List<UserSummary> stored = loader.loadAll().toBlocking().value();

        assertEquals(1, stored.size());
        assertEquals("12345678", stored.get(0).getName());
        assertEquals("Gym card", stored.get(0).getExtra());
    }
}
