/*
 * On subscribe, maps the given CoachingSku objects to their sku strings and asks the supplied
 * billing client, asynchronously, for the details of those subscription skus; SkuDetailsListener
 * then completes the Single with the list or an error.
 */
package velrato.android.common.structure.data.iab;

import com.android.billingclient.api.BillingClient;

import velrato.android.common.structure.domain.model.payment.CoachingSku;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Queries the subscription details of the given skus
 */
public final class SkuDetailsOnSubscribe<T> implements Single.OnSubscribe {

    final List skus;
    final BillingClient billingClient;

    @Override
    public final void call(Object obj) {
        SingleSubscriber subscriber = (SingleSubscriber) obj;
        Iterable<CoachingSku> skus = this.skus;
        // collectionSizeOrDefault gives the list's size as the initial capacity, or 10 when the
        // Iterable is not a Collection.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(skus, 10));
        // Each element is cast to CoachingSku, so a list holding any other type throws
        // ClassCastException here.
        for (CoachingSku sku : skus) {
            arrayList.add(sku.getSku());
        }
        // Type "subs" limits the query to subscription products.
        com.android.billingclient.api.SkuDetailsParams params = com.android.billingclient.api.SkuDetailsParams.newBuilder().setSkusList((List) arrayList).setType("subs").build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsListener(subscriber));
    }

    public SkuDetailsOnSubscribe(List list, BillingClient billingClient) {
        this.skus = list;
        this.billingClient = billingClient;
    }
}
