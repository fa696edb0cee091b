/*
 * Returns the Context stored in ApplicationModule on each get(); a null context makes Dagger's
 * Preconditions throw NullPointerException with the given message.
 */
package velrato.android.common.structure.component.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationContextProvider implements Factory<Context> {

  private final ApplicationModule module;

  public ApplicationContextProvider(ApplicationModule applicationModule)
  {
    module = applicationModule;
  }

  @Override
  public final Context get()
  {
    return Preconditions.checkNotNull(module.context, "Cannot return null from a non-@Nullable @Provides method");
  }

}
