package velrato.android.common.structure.data.iab;

import com.android.billingclient.api.i;
import com.android.billingclient.api.k;

import java.util.List;

/**
 * Delivers the sku details when the query succeeded, or an error otherwise
 */
final class SkuDetailsListener implements k {

    final rx.k subscriber;

    @Override
    public final void a(int responseCode, List<i> list) {
        // A response code of 0 means success; any other code becomes an error carrying the code,
        // even though the message says setup.
        if (responseCode == 0) {
            subscriber.a(list);
            return;
        }
        subscriber.a(new Throwable("Billing Setup Failed : ".concat(String.valueOf(responseCode))));
    }

    SkuDetailsListener(rx.k subscriber) {
        this.subscriber = subscriber;
    }
}
