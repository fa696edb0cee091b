package velrato.android.common.structure.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.factory.DomainFactory;

/**
 * Dagger factory for DomainFactory; it holds no module because the creation method is static.
 */
public final class DomainFactoryProvider implements Factory<DomainFactory> {


  public static DomainFactory provideDomainFactory()
  {
    // A failed construction returns null, which turns into NullPointerException here with the
    // message below.
    return (DomainFactory) Preconditions.checkNotNull(ApplicationModule.createDomainFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final DomainFactory get()
  {
    return provideDomainFactory();
  }

}
