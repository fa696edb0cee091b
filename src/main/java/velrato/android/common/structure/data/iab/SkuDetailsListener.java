/*
 * Completes a Single from a sku details query: code 0 delivers the returned list, and any other
 * code delivers an error whose message ends in that code.
 */
package velrato.android.common.structure.data.iab;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Delivers the sku details when the query succeeded, or an error otherwise
 */
final class SkuDetailsListener implements SkuDetailsResponseListener {

    final rx.SingleSubscriber subscriber;

    @Override
    public final void onSkuDetailsResponse(int responseCode, List<SkuDetails> list) {
        if (responseCode == 0) {
            // The list is passed on as received, without copying or filtering.
            subscriber.onSuccess(list);
            return;
        }
        subscriber.onError(new Throwable("Billing Setup Failed : ".concat(String.valueOf(responseCode))));
    }

    SkuDetailsListener(rx.SingleSubscriber subscriber) {
        this.subscriber = subscriber;
    }
}
