/*
 * Registers a user in the running app against a local API server, opens the Play Store buy screen
 * and feeds it purchases by calling its purchase callback directly. A purchase with a payload that
 * is not the user's leaves them non-pro and shows the failure dialog. A purchase with their
 * payload shows the success dialog, sets the pro flag in the preferences and is sent to the
 * server. The test then reads the purchase token back from the request body the server recorded.
 */
package velrato.android.virtuagym.structure.presentation.screen.pro.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import apiserver.ApiServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.payment.iab.IabResult;
import velrato.android.common.structure.data.payment.iab.Purchase;
import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.pro.view.BecomeProPlayStoreBuyActivity;

/**
 * Become Pro through the Play Store (apps that are not a platform app): the billing stand-in sells nothing,
 * and of the purchases the store reports (here by the test's own call) only one made with the user's own
 * payload makes them pro and is sent to the server for verification.
 */
@RunWith(RobolectricTestRunner.class)
public class BecomeProPresenterTest {

    @Test
    public void onlyTheUsersOwnPurchaseMakesThemProAndIsVerified() throws Exception {
        // The server is closed by try-with-resources even when an assertion fails, so it cannot
        // leak into other tests.
        try (ApiServer server = StartApp.startServer(null)) {
            List<Activity> started = StartApp.start();
            // Registering on the last screen that started creates the signed-in account whose
            // payload the purchases are checked against.
            StartApp.access(started.get(started.size() - 1), R.id.register_button, "buyer@example.com", "secret");
            BecomeProPlayStoreBuyActivity buy = (BecomeProPlayStoreBuyActivity) StartApp.follow(
                    BecomeProPlayStoreBuyActivity.createIntent(RuntimeEnvironment.getApplication())).get(0);
            buy.findViewById(R.id.buy_month).performClick();
            // No dialog after the click shows the buy button alone grants nothing; only the
            // callbacks below decide the outcome.
            assertNull(StartApp.shownDialog());

            String json = "{\"productId\":\"monthly_pro_membership\",\"purchaseToken\":\"token\"}";
            IabResult ok = new IabResult(0, "OK");
            // Result code 0 with payload "pro_subscription_999" is expected to be rejected as not
            // the user's own, even though the product and token are valid.
            buy.onPurchaseFinished(ok, new Purchase("monthly_pro_membership", "pro_subscription_999", json));
            assertEquals(buy.getString(R.string.signup_pro_failed), title());
            assertFalse(VelratoAppBase.prefs.getBoolean("profile.prouser"));
            // Dismissing is needed so that shownDialog returns the next purchase's dialog and not
            // this one.
            StartApp.shownDialog().dismiss();

            buy.onPurchaseFinished(ok, new Purchase("monthly_pro_membership", "pro_subscription_1000", json));
            assertEquals(buy.getString(R.string.signup_pro_success), title());
            assertTrue(VelratoAppBase.prefs.getBoolean("profile.prouser"));
            // The verification PUT is sent off the test thread, so the test polls the recorded
            // requests instead of checking them at once.
            assertTrue(StartApp.await(() -> !server.requests("PUT", "google_iab_payment").isEmpty()));
            assertEquals("token", new JSONObject(server.requests("PUT", "google_iab_payment").get(0).body)
                    .getJSONObject("inapp_purchase_data").getString("purchaseToken"));
        }
    }

    /**
     * Throws NullPointerException if no dialog is showing, so call it only after a purchase
     * result.
     */
    private static String title() {
        return ((TextView) StartApp.shownDialog().findViewById(R.id.title)).getText().toString();
    }
}
