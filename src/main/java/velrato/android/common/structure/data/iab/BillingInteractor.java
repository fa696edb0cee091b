/*
 * Holds the BillingClient builder that SetupOnSubscribe reads, null until assigned.
 */
package velrato.android.common.structure.data.iab;

import com.android.billingclient.api.BillingClient;

public final class BillingInteractor {

    public BillingClient.Builder billingClientBuilder;
}
