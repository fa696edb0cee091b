package velrato.android.common.structure.domain.db.payment.store;

import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.model.payment.CoachingSku;
import velrato.android.common.structure.domain.model.payment.PaymentPreference;

/**
 * Stores purchase data in app preferences, under the payment's preference key, until the sync has
 * sent it to the server.
 */
public final class PaymentRecorder
{
    public static void recordPayment(PaymentPreference payment)
    {
        // test purchases are not stored
        if (!CoachingSku.TEST_PURCHASED.getSku().equals(getProductId(payment.paymentData)))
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
            return new JSONObject(paymentData).optString("productId", null);
        }
        catch (JSONException | NullPointerException e)
        {
            return null;
        }
    }
}
