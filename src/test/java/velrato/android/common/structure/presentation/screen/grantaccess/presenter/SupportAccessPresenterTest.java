package velrato.android.common.structure.presentation.screen.grantaccess.presenter;
import android.app.Application;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.domain.api.supportaccess.service.SupportAccessApi;
import velrato.android.common.structure.presentation.screen.grantaccess.interactor.SupportAccessInteractor;
import velrato.android.virtuagym.structure.presentation.screen.LocalApiServer;
import static org.junit.Assert.*;

/** Job 49: granting support access for the primary club shows its expiry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportAccessPresenterTest {
    private Timestamp granted;

    @Test
    public void grantingAccessShowsTheServersExpiry() throws Exception {
        long until = System.currentTimeMillis() / 1000 + 86400;
        try (LocalApiServer api = new LocalApiServer(path -> "{\"access_until\":" + until + "}")) {
            VelratoAppBase.prefs.setLong("profile.primary_club", 42);
            SupportAccessPresenter presenter = new SupportAccessPresenter();
            presenter.interactor = new SupportAccessInteractor();
            presenter.interactor.userDetails = new ProfileHelper(LocalApiServer.stub(ResourceProvider.class, (proxy, method, args) -> null));
            SupportAccessApi requester = presenter.interactor.supportAccessRequester = new SupportAccessApi();
            requester.apiRequest = LocalApiServer.apiRequest();
            presenter.view = LocalApiServer.stub(SupportAccessPresenter.SupportAccessView.class, (proxy, method, args) -> {
                if ("showGranted".equals(method.getName())) {
                    granted = (Timestamp) args[0];
                }
                return null;
            });

            requester.requestSupportAccess(presenter.interactor.getClubId(), true)
                    .map(new SupportAccessInteractor.UpdateResponseMapper(presenter.interactor))
                    .subscribe(details -> SupportAccessPresenter.handleAccessDetails(presenter, details.accessUntil),
                            presenter.errorHandler()::invoke);
            LocalApiServer.await(() -> granted != null);

            assertNotNull(api.paths.toString(), granted);
            assertTrue(api.paths.toString(), api.paths.get(0).contains("/user/current/support_access?club_id=42"));
            assertTrue(granted.isInFuture());
        }
    }
}
