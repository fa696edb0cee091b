/*
 * Offers the usual billing helper calls (setup, inventory query, purchase flow, activity result
 * handling and disposal), but every call answers at once on the caller's thread with code 3 and
 * the same message. Listeners run inside the method, before it returns, and any inventory or
 * purchase they get is null. The helper keeps no state, so the calls need no particular order and
 * may repeat.
 */
package velrato.android.common.structure.data.payment.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import velrato.android.common.structure.data.logging.Logger;

/**
 * The app's in-app billing helper. The store's billing service is not part of this build (a
 * billing service is not rebuilt), so, as the helper does on a device without one, setup reports
 * billing as unavailable and every purchase ends unavailable: nothing is sold and the user stays
 * unpaid.
 */
public class IabHelper {
    /**
     * The store's response code for "billing unavailable on this device".
     */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    /**
     * The one message every result from this helper carries; startSetup also logs it.
     */
    private static final String UNAVAILABLE = "Billing service unavailable on device.";

    public interface SetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    /**
     * Thrown when an asynchronous operation is started while another one runs.
     */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * Takes the app's context and the store's public key the purchases are signed with; neither is
     * needed while no billing service is present.
     */
    public IabHelper(Context context, String signatureBase64) {
    }

    /**
     * The listener runs before startSetup returns. A null listener throws only after the log line
     * has been written.
     */
    public void startSetup(SetupFinishedListener listener) {
        Logger.log("IabHelper: " + UNAVAILABLE);
        listener.onSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, UNAVAILABLE));
    }

    /**
     * Never throws IabAsyncInProgressException despite its signature. The listener gets the
     * unavailable result and a null Inventory, so it must check isSuccess before reading the
     * inventory.
     */
    public void queryInventoryAsync(List<String> skus, QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, UNAVAILABLE), null);
    }

    /**
     * Every argument but the listener is ignored. No activity is launched, so handleActivityResult
     * never sees this requestCode, and the listener gets a null Purchase at once.
     */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   PurchaseFinishedListener listener, String developerPayload) throws IabAsyncInProgressException {
        listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, UNAVAILABLE), null);
    }

    /**
     * True when the activity result belonged to a purchase flow; none is ever started here.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Releases the billing service connection; none is ever opened.
     */
    public void disposeWhenFinished() {
    }
}
