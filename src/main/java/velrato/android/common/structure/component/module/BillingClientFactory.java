/*
 * Builds a new BillingClient builder around the FacebookModule's FragmentActivity on every get().
 * Callers still configure and build the client themselves, and a null result throws
 * NullPointerException.
 */
package velrato.android.common.structure.component.module;

import com.android.billingclient.api.BillingClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillingClientFactory implements Factory<BillingClient.Builder> {
  private final FacebookModule module;

  public BillingClientFactory(FacebookModule module) {
    this.module = module;
  }

  @Override
  public final BillingClient.Builder get() {
    return Preconditions.checkNotNull(BillingClient.newBuilder(module.activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
