/*
 * Gives the support FragmentManager of the FacebookModule's activity; a null activity fails with
 * NullPointerException from the method call itself, before the explicit check runs.
 */
package velrato.android.common.structure.component.module;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentManagerProvider implements Factory<FragmentManager> {

  private final FacebookModule module;

  public FragmentManagerProvider(FacebookModule facebookModule)
  {
    module = facebookModule;
  }

  @Override
  public final FragmentManager get()
  {
    return Preconditions.checkNotNull(module.activity.getSupportFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
