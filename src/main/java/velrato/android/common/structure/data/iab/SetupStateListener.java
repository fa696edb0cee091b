package velrato.android.common.structure.data.iab;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d_2;

import rx.k;

/**
 * Delivers the billing client when the setup succeeded, or an error otherwise
 */
public final class SetupStateListener implements d_2 {

    final k subscriber;
    final b_2 billingClient;

    SetupStateListener(k subscriber, b_2 billingClient) {
        this.subscriber = subscriber;
        this.billingClient = billingClient;
    }

    @Override
    public final void a(int responseCode) {
        // A response code of 0 means success; any other code becomes an error that carries the
        // code.
        if (responseCode == 0) {
            subscriber.a(billingClient);
            return;
        }
        subscriber.a(new Throwable("IabInteractor Billing Setup Failed : ".concat(String.valueOf(responseCode))));
    }

    @Override
    public final void a() {
        // A disconnect after setup is also sent as an error to the same subscriber.
        subscriber.a(new Throwable("IabInteractor Billing Setup Disconnected"));
    }
}
