/*
 * Exposes the FacebookModule's activity as a plain Context; the null check runs before the cast,
 * so a null activity throws NullPointerException with the message.
 */
package velrato.android.common.structure.component.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {

  private final FacebookModule module;

  public ContextProvider(FacebookModule facebookModule)
  {
    module = facebookModule;
  }

  @Override
  public final Context get()
  {
    return (Context) Preconditions.checkNotNull(module.activity, "Cannot return null from a non-@Nullable @Provides method");
  }

}
