/*
 * Supplies a ResourceProvider from ApplicationModule.getPresenterFactory(), which wraps the
 * module's Context in a new AndroidResourceProvider on each call.
 */
package velrato.android.common.structure.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.presentation.resources.ResourceProvider;

public final class PresenterProvider implements Factory<ResourceProvider> {

  private ApplicationModule module;

  public PresenterProvider(ApplicationModule module) {
    this.module = module;
  }

  public static ResourceProvider providePresenter(ApplicationModule applicationModule)
  {
    // A freshly constructed object is never null, so this check passes whenever construction
    // completes.
    return Preconditions.checkNotNull(applicationModule.getPresenterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final ResourceProvider get()
  {
    return providePresenter(module);
  }

}
