package velrato.android.virtuagym.ui.settings.sync;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.virtuagym.structure.presentation.screen.LocalApiServer;
import static org.junit.Assert.*;

/** Job 43: the last sync time is shown. */
@RunWith(RobolectricTestRunner.class)
public class SyncSettingsPresenterTest {
    private final List<String> shown = new ArrayList<>();

    @Test
    public void showsWhenTheLastSyncRan() {
        SyncManager.setLastSyncTimestamp(SyncManager.SyncType.SYNC,
                Timestamp.fromMillis(System.currentTimeMillis() - 3 * 3600_000L - 60_000L));
        SyncSettingsPresenter presenter = new SyncSettingsPresenter();
        presenter.view = LocalApiServer.stub(SyncSettingsPresenter.SyncSettingsView.class, (proxy, method, args) -> {
            if ("showLastSyncTime".equals(method.getName())) {
                shown.add(args[0].toString());
            }
            return null;
        });

        presenter.startTimestampTicker();

        assertEquals("[3 hr. ago]", shown.toString());
    }
}
