/*
 * Returns the PackageManager of the ApplicationModule's stored Context each time get() runs,
 * converting a null result into NullPointerException carrying the provider message.
 */
package velrato.android.common.structure.component.module;

import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageManagerProvider implements Factory<PackageManager> {

  private final ApplicationModule module;

  public PackageManagerProvider(ApplicationModule applicationModule)
  {
    module = applicationModule;
  }

  @Override
  public final PackageManager get()
  {
    return Preconditions.checkNotNull(module.context.getPackageManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
