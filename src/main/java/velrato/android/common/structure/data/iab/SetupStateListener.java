/*
 * Bridges the billing connection callbacks to a Single: a response code of 0 delivers the
 * connected client, any other code or a disconnect delivers an error.
 */
package velrato.android.common.structure.data.iab;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

import rx.SingleSubscriber;

/**
 * Delivers the billing client when the setup succeeded, or an error otherwise
 */
public final class SetupStateListener implements BillingClientStateListener {

    final SingleSubscriber subscriber;
    final BillingClient billingClient;

    SetupStateListener(SingleSubscriber subscriber, BillingClient billingClient) {
        this.subscriber = subscriber;
        this.billingClient = billingClient;
    }

    @Override
    public final void onBillingSetupFinished(int responseCode) {
        if (responseCode == 0) {
            subscriber.onSuccess(billingClient);
            return;
        }
        // The code is appended to the message, so a code of 3 gives "IabInteractor Billing Setup
        // Failed : 3".
        subscriber.onError(new Throwable("IabInteractor Billing Setup Failed : ".concat(String.valueOf(responseCode))));
    }

    @Override
    public final void onBillingServiceDisconnected() {
        subscriber.onError(new Throwable("IabInteractor Billing Setup Disconnected"));
    }
}
