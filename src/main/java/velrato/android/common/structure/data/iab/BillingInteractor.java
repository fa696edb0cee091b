package velrato.android.common.structure.data.iab;

import com.android.billingclient.api.b_2;

public final class BillingInteractor {

    /**
     * Must be set before SetupOnSubscribe runs.
     */
    public b_2.a_2 billingClientBuilder;
}
