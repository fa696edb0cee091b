/*
 * Returns the Context stored in ApplicationModule, unchanged, on every get(); a null field makes
 * Preconditions throw NullPointerException with the fixed message.
 */
package velrato.android.common.structure.component.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleContextProvider implements Factory<Context> {

  private final ApplicationModule module;

  public ModuleContextProvider(ApplicationModule applicationModule)
  {
    module = applicationModule;
  }

  @Override
  public final Context get()
  {
    return Preconditions.checkNotNull(module.context, "Cannot return null from a non-@Nullable @Provides method");
  }

}
