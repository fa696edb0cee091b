/*
 * Returns the AssetManager of the module's stored Context on each request; the check turns a null
 * result into NullPointerException, while a null context fails earlier on the getAssets() call.
 */
package velrato.android.common.structure.component.module;

import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssetManagerProvider implements Factory<AssetManager> {

  private final ApplicationModule module;

  public AssetManagerProvider(ApplicationModule applicationModule)
  {
    module = applicationModule;
  }

  @Override
  public final AssetManager get()
  {
    return Preconditions.checkNotNull(module.context.getAssets(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
