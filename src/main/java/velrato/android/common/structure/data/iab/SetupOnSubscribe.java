/*
 * On subscribe, takes the builder held by a BillingInteractor, attaches the purchases listener,
 * builds a BillingClient and starts its connection. SetupStateListener then completes the Single
 * with that client or an error. Each subscription builds and connects a new client.
 */
package velrato.android.common.structure.data.iab;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Builds a billing client and starts its connection, delivering the client once the setup succeeded
 */
public final class SetupOnSubscribe<T> implements Single.OnSubscribe {

    final BillingInteractor billingInteractor;
    final PurchasesUpdatedListener context;

    @Override
    public final void call(Object obj) {
        SingleSubscriber subscriber = (SingleSubscriber) obj;
        BillingClient.Builder builder = billingInteractor.billingClientBuilder;
        if (builder == null) {
            // Throws when no builder was assigned, so setListener is never called on null.
            Intrinsics.throwUninitializedPropertyAccessException("billingClientBuilder");
        }
        BillingClient build = builder.setListener(context).build();

        build.startConnection(new SetupStateListener(subscriber, build));
    }

    public SetupOnSubscribe(BillingInteractor billingInteractor, PurchasesUpdatedListener context) {
        this.billingInteractor = billingInteractor;
        this.context = context;
    }
}
