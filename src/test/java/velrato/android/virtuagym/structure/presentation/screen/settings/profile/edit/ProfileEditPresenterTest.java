package velrato.android.virtuagym.structure.presentation.screen.settings.profile.edit;
import android.app.Application;
import android.content.Context;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.error.ApiException2;
import velrato.android.common.structure.data.http.ApiResult;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.presentation.screen.LocalApiServer;
import static org.junit.Assert.*;

/** Job 46: a unit change whose save fails is turned back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileEditPresenterTest {
    private final List<String> messages = new ArrayList<>();

    @Test
    public void aFailedSaveTurnsTheDistanceUnitBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        VelratoAppBase.prefs = new Preferences(context.getSharedPreferences("p", 0), null);
        ProfileHelper.setDistanceUnit(DistanceUnit.KM);
        ProfileEditPresenter presenter = new ProfileEditPresenter();
        presenter.userDetails = new ProfileHelper(LocalApiServer.stub(ResourceProvider.class, (proxy, method, args) ->
                "getBoolean2".equals(method.getName()) ? false : null));
        presenter.networkDetector = new NetworkDetector();
        presenter.networkDetector.context = context;
        presenter.view = LocalApiServer.stub(ProfileEditPresenter.ProfileView.class, (proxy, method, args) -> {
            if ("showMessage".equals(method.getName())) {
                messages.add((String) args[0]);
            }
            return null;
        });
        presenter.subscriptions.add(SyncBus.onResponse(new ProfileEditPresenter.HttpErrorAction(presenter)));

        // As DistanceUnitSelectionListener does when miles are picked, then the sync fails.
        ProfileHelper.setDistanceUnit(DistanceUnit.MILES);
        presenter.shouldToggleDistanceUnit = true;
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        SyncBus.notifyResponse(new ApiException2(new ApiResult(500, "Server down", "user/current", null, "")));
        LocalApiServer.await(() -> !messages.isEmpty());
        presenter.subscriptions.clear();

        assertEquals("[Server down]", messages.toString());
        assertEquals(DistanceUnit.KM, ProfileHelper.getDistanceUnit());
    }
}
