package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.presenter;
import android.app.Application;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import velrato.android.common.structure.domain.api.userprivacy.requester.GetUserPrivacyRequest;
import velrato.android.common.structure.domain.api.userprivacy.requester.ResponseMapper;
import velrato.android.virtuagym.structure.presentation.screen.LocalApiServer;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.PrivacyRequests;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.VisibilityOption;
import static org.junit.Assert.*;

/** Job 48: the fetched privacy levels are shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserPrivacyPresenterTest {
    private VisibilityOption visibleName;

    @Test
    public void showsTheFetchedVisibilityLevels() throws Exception {
        try (LocalApiServer api = new LocalApiServer(path ->
                "{\"user_privacy_settings\":{\"visible_name\":\"first_name_only\",\"view_profile\":\"nobody\"}}")) {
            UserPrivacyPresenter presenter = new UserPrivacyPresenter();
            presenter.remoteInteractor = new PrivacyRequests();
            GetUserPrivacyRequest request = presenter.remoteInteractor.userPrivacyRequest = new GetUserPrivacyRequest();
            request.apiRequest = LocalApiServer.apiRequest();
            presenter.view = LocalApiServer.stub(UserPrivacyPresenter.View.class, (proxy, method, args) -> {
                if ("setVisibleNameValue".equals(method.getName())) {
                    visibleName = (VisibilityOption) args[0];
                }
                return null;
            });

            request.execute(new velrato.android.common.structure.domain.api.userprivacy.request.GetUserPrivacyRequest())
                    .map(new ResponseMapper(request))
                    .subscribe(new UserPrivacyPresenter.FetchSuccessAction(presenter), new UserPrivacyPresenter.FetchErrorAction(presenter));
            LocalApiServer.await(() -> presenter.userPrivacy != null);

            assertTrue(api.paths.toString(), api.paths.get(0).contains("/user/current/privacy?"));
            assertEquals(VisibilityOption.FIRST_NAME_ONLY, visibleName);
            assertEquals("nobody", presenter.userPrivacy.viewProfile);
        }
    }
}
