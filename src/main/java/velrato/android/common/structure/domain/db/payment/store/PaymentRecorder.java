/*
 * Saves purchase data to the app preferences under the payment's prefKey unless its product id is
 * the test SKU. getProductId parses the purchase JSON and falls back to null on malformed or null
 * data. Unparsable data is therefore compared as null and does not match the test SKU.
 */
package velrato.android.common.structure.domain.db.payment.store;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.model.payment.CoachingSku;
import velrato.android.common.structure.domain.model.payment.PaymentPreference;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentRecorder
{
    public static void recordPayment(PaymentPreference payment)
    {
        // test purchases are not stored
        if(!Intrinsics.areEqual((Object) CoachingSku.TEST_PURCHASED.getSku(), (Object) getProductId(payment.paymentData)))
        {
            VelratoAppBase.prefs.put(payment.prefKey, payment.paymentData);
        }

    }

    /**
     * The purchased SKU ("productId") in the purchase data JSON; null when it has none.
     */
    private static String getProductId(String paymentData)
    {
        try
        {
            return new org.json.JSONObject(paymentData).optString("productId", null);
        }
        catch (org.json.JSONException | NullPointerException e)
        {
            // Covers a null paymentData as well as text that is not valid JSON.
            return null;
        }
    }
}
