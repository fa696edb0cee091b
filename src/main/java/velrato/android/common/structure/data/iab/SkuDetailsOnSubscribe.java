package velrato.android.common.structure.data.iab;

import com.android.billingclient.api.b_2;

import velrato.android.common.structure.domain.model.payment.CoachingSku;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.a.h;

import rx.j;
import rx.k;

/**
 * Queries the subscription details of the given skus
 */
public final class SkuDetailsOnSubscribe<T> implements j.a_2 {

    final List skus;
    final b_2 billingClient;

    @Override
    public final void call(Object obj) {
        k subscriber = (k) obj;
        Iterable<CoachingSku> skus = this.skus;
        // Presized to the sku count, one id per sku.
        Collection arrayList = new ArrayList(h.a(skus));
        for (CoachingSku sku : skus) {
            arrayList.add(sku.getSku());
        }
        // Only subscription ("subs") details are queried for the collected sku ids.
        com.android.billingclient.api.j params = com.android.billingclient.api.j.a().a((List) arrayList).a("subs").a();
        billingClient.a(params, new SkuDetailsListener(subscriber));
    }

    public SkuDetailsOnSubscribe(List list, b_2 billingClient) {
        this.skus = list;
        this.billingClient = billingClient;
    }
}
