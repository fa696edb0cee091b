/*
 * Checks that PaymentRecorder.recordPayment writes a purchase's JSON into the shared Preferences,
 * under the key its PaymentPreference names. When the purchase's productId is
 * android.test.purchased, the static test product of Google Play billing, nothing is written at
 * all.
 */
package velrato.android.common.structure.domain.db.payment.store;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.model.payment.PaymentPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Buying Pro or a coach membership: the purchase data is kept in the preferences until the sync has
 * sent it; Google's test purchases are not kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentRecorderTest {

    @Before
    public void setUp() {
        // Each test puts a fresh Preferences, over a private Robolectric shared-preferences file,
        // into the static VelratoAppBase.prefs. The asserts read back from there what
        // recordPayment wrote.
        VelratoAppBase.prefs = new Preferences(
                RuntimeEnvironment.getApplication().getSharedPreferences("test.prefs", Context.MODE_PRIVATE), "key");
    }

    @Test
    public void purchaseIsKeptForTheSyncButTestPurchaseIsNot() {
        String purchase = "{\"productId\":\"pro_subscription_1\",\"purchaseToken\":\"token\"}";
        PaymentRecorder.recordPayment(new PaymentPreference("profile.prefs_profile_payment_data", purchase));
        assertEquals(purchase, VelratoAppBase.prefs.getStringOrNull("profile.prefs_profile_payment_data"));

        PaymentRecorder.recordPayment(new PaymentPreference("coach.coach_membership_payment_data",
                "{\"productId\":\"android.test.purchased\",\"purchaseToken\":\"token\"}"));
        // The test product is dropped even though its key and token look like a real purchase, so
        // the key is absent rather than holding an empty value.
        assertFalse(VelratoAppBase.prefs.contains("coach.coach_membership_payment_data"));
    }
}
