/*
 * Returns the context the ViewModule took from its view, as is, and it may be a wrapper rather
 * than an Activity. Callers needing the host activity use ViewActivityFactory or
 * ViewAppCompatActivityFactory instead.
 */
package velrato.android.common.structure.component.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewContextFactory implements Factory<Context> {
  private ViewModule module;

  public ViewContextFactory(ViewModule module) {
    this.module = module;
  }

  public static Context provideContext(ViewModule module) {
    return Preconditions.checkNotNull(module.context, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final Context get() {
    return provideContext(module);
  }
}
