/*
 * Supplies the StringWrapper built by ApplicationModule.getDataManager(), which calls the
 * overridable createDataManager hook on every request.
 */
package velrato.android.common.structure.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.data.StringWrapper;

public final class ApplicationDataProvider implements Factory<StringWrapper> {

  private ApplicationModule module;

  public ApplicationDataProvider(ApplicationModule module)
  {
    this.module = module;
  }

  public static StringWrapper provideApplicationData(ApplicationModule applicationModule)
  {
    // The base module's hook logs an error and returns null, so without a subclass override this
    // throws NullPointerException.
    return Preconditions.checkNotNull(applicationModule.getDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final StringWrapper get()
  {
    return provideApplicationData(module);
  }

}
