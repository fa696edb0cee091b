/*
 * Returns the ActivityCounter stored in a DomainModule on each get(). The module accepts null at
 * construction, so a missing counter only surfaces here, as a NullPointerException with the shown
 * message.
 */
package velrato.android.common.structure.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.color.ActivityCounter;

public final class FirstDependencyFactory implements Factory<ActivityCounter> {
  private DomainModule module;

  public FirstDependencyFactory(DomainModule module) {
    this.module = module;
  }

  public static ActivityCounter provideFirstDependency(DomainModule module) {
    return Preconditions.checkNotNull(module.firstDependency, "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final ActivityCounter get() {
    return provideFirstDependency(module);
  }
}
