/*
 * Returns the Context stored in a ProgressTrackerModule on every get(). It throws
 * NullPointerException with the shown message if the module was constructed with null.
 */
package velrato.android.common.structure.component.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final ProgressTrackerModule module;

  public ContextFactory(ProgressTrackerModule module) {
    this.module = module;
  }

  @Override
  public final Context get() {
    return Preconditions.checkNotNull(module.context, "Cannot return null from a non-@Nullable @Provides method");
  }
}
