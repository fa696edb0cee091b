/*
 * Returns the activity held by the FacebookModule as a FragmentActivity on every get(), throwing
 * NullPointerException with the message when that field is null.
 */
package velrato.android.common.structure.component.module;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentActivityProvider implements Factory<FragmentActivity> {

  private final FacebookModule module;

  public FragmentActivityProvider(FacebookModule facebookModule)
  {
    module = facebookModule;
  }

  @Override
  public final FragmentActivity get()
  {
    return Preconditions.checkNotNull(module.activity, "Cannot return null from a non-@Nullable @Provides method");
  }

}
