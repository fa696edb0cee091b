/*
 * Creates a new IabHelper for the FacebookModule's activity on every get(), passing the key string
 * below. Nothing is cached, so a caller that needs one shared helper must keep the instance it
 * receives.
 */
package velrato.android.common.structure.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.data.payment.iab.IabHelper;

public final class IabHelperFactory implements Factory<IabHelper> {
  private final FacebookModule module;

  public IabHelperFactory(FacebookModule module) {
    this.module = module;
  }

  @Override
  public final IabHelper get() {
    // Base64-encoded public key of the in-app billing account
    return Preconditions.checkNotNull(new IabHelper(module.activity, "YOUR_BASE64_ENCODED_PUBLIC_KEY"), "Cannot return null from a non-@Nullable @Provides method");
  }
}
