package velrato.android.common.structure.data.iab;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.h;

import kotlin.d.b.g;

import rx.j;
import rx.k;

/**
 * Builds a billing client and starts its connection, delivering the client once the setup succeeded
 */
public final class SetupOnSubscribe<T> implements j.a_2 {

    final BillingInteractor billingInteractor;
    final h context;

    @Override
    public final void call(Object obj) {
        k subscriber = (k) obj;
        b_2.a_2 builder = billingInteractor.billingClientBuilder;
        if (builder == null) {
            // This reports the null builder by throwing, so the next line is never reached with a
            // null builder.
            g.a("billingClientBuilder");
        }
        b_2 build = builder.a(context).a();

        // The client is delivered only from the listener once setup finishes, not here.
        build.a(new SetupStateListener(subscriber, build));
    }

    public SetupOnSubscribe(BillingInteractor billingInteractor, h context) {
        this.billingInteractor = billingInteractor;
        this.context = context;
    }
}
