/*
 * Builds a new AesCipher on each request via ApplicationModule.createDomainFactory(); since that
 * method catches construction exceptions and returns null, such a failure surfaces here as
 * NullPointerException.
 */
package velrato.android.common.structure.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.crypto.AesCipher;

public final class DomainFactoryProvider implements Factory<AesCipher> {


  public static AesCipher provideDomainFactory()
  {
    return Preconditions.checkNotNull(ApplicationModule.createDomainFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final AesCipher get()
  {
    return provideDomainFactory();
  }

}
