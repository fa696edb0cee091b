/*
 * Supplies an Otto Bus from the static ApplicationModule.provideSquareBus(), so each get() returns
 * a newly created bus with no thread enforcement rather than a shared instance.
 */
package velrato.android.common.structure.component.module;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SquareBusProvider implements Factory<Bus> {


  private final ApplicationModule module;

  public SquareBusProvider(ApplicationModule applicationModule)
  {
    module = applicationModule;
  }

  @Override
  public final Bus get()
  {
    return Preconditions.checkNotNull(ApplicationModule.provideSquareBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
