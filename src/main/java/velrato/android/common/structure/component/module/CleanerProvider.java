/*
 * Supplies ActivityStats through ApplicationModule.getCleaner(), which defers to the overridable
 * createCleaner hook on each request.
 */
package velrato.android.common.structure.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.cleaner.ActivityStats;

public final class CleanerProvider implements Factory<ActivityStats> {


  private ApplicationModule module;

  public CleanerProvider(ApplicationModule module)
  {
    this.module = module;
  }

  public static ActivityStats provideCleaner(ApplicationModule applicationModule)
  {
    // The base hook logs and returns null, so unless a subclass overrides createCleaner this check
    // throws NullPointerException.
    return Preconditions.checkNotNull(applicationModule.getCleaner(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final ActivityStats get()
  {
    return provideCleaner(module);
  }

}
