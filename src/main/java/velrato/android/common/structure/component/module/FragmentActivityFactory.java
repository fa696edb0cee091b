/*
 * Supplies the ProgressTrackerModule's Context by casting it to FragmentActivity, so the module
 * must be built with a FragmentActivity. A plain Activity or an application context throws
 * ClassCastException, and null throws NullPointerException from the check.
 */
package velrato.android.common.structure.component.module;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentActivityFactory implements Factory<FragmentActivity> {
  private ProgressTrackerModule module;

  public FragmentActivityFactory(ProgressTrackerModule module) {
    this.module = module;
  }

  public static FragmentActivity provideFragmentActivity(ProgressTrackerModule module) {
    return Preconditions.checkNotNull((FragmentActivity) module.context, "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final FragmentActivity get() {
    return provideFragmentActivity(module);
  }
}
