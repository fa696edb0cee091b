/*
 * A Dagger factory that provides the activity held by an ActivityModule as the Context binding;
 * create wraps the module once, and every get reads the module's activity field again.
 */
package velrato.android.common.structure.component.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityContextFactory implements Factory<Context> {
  private final ActivityModule module;

  private ActivityContextFactory(ActivityModule module) {
    this.module = module;
  }

  /**
   * If the activity is null, checkNotNull throws a NullPointerException with this message instead
   * of returning null.
   */
  @Override
  public final Context get() {
    // Exposes the activity itself, not its application context, so injected objects are tied to
    // the activity's lifetime.
    return Preconditions.checkNotNull(module.activity, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityContextFactory create(ActivityModule module) {
    return new ActivityContextFactory(module);
  }
}
