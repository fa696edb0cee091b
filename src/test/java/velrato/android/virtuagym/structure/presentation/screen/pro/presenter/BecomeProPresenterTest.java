package velrato.android.virtuagym.structure.presentation.screen.pro.presenter;
import android.app.Application;
import android.content.Intent;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.payment.iab.IabResult;
import velrato.android.common.structure.data.payment.iab.Purchase;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.virtuagym.structure.presentation.screen.LocalApiServer;
import velrato.android.virtuagym.structure.presentation.screen.pro.view.BecomeProView;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 50: only the user's own purchase makes them pro and starts the payment sync. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BecomeProPresenterTest {
    private final List<String> shown = new ArrayList<>();

    @Test
    public void onlyTheUsersOwnPurchaseMakesThemPro() {
        Application app = RuntimeEnvironment.getApplication();
        VelratoAppBase.prefs = new Preferences(app.getSharedPreferences("p", 0), null);
        BecomeProPresenter presenter = new BecomeProPresenter();
        presenter.syncManager = new SyncServiceStarter(app);
        presenter.view = LocalApiServer.stub(BecomeProView.class, (proxy, method, args) -> {
            shown.add(method.getName());
            return null;
        });
        String json = "{\"productId\":\"pro\",\"purchaseToken\":\"token\"}";
        IabResult ok = new IabResult(IabResult.RESPONSE_OK, "OK");

        presenter.updateSubscriptions(ok, new Purchase("pro", "someone-else", json));
        assertFalse(VelratoAppBase.prefs.getBoolean("profile.prouser", false));

        presenter.updateSubscriptions(ok, new Purchase("pro", BecomeProPresenter.getDeveloperPayload(), json));
        assertTrue(VelratoAppBase.prefs.getBoolean("profile.prouser", false));
        assertEquals("[showPurchaseFailed, showPurchaseSuccess]", shown.toString());
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals("IAB_PAYMENT_SYNC", sync.getAction());
    }
}
