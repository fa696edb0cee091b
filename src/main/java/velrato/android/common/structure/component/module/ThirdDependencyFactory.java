/*
 * Returns the ItemCounter stored in a DomainModule, from both the static provider and get(). The
 * module's third constructor argument ends up here, and a null one produces a NullPointerException
 * with the shown message on the first get().
 */
package velrato.android.common.structure.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.color.ItemCounter;

public final class ThirdDependencyFactory implements Factory<ItemCounter> {
  private DomainModule module;

  public ThirdDependencyFactory(DomainModule module) {
    this.module = module;
  }

  public static ItemCounter provideThirdDependency(DomainModule module) {
    return Preconditions.checkNotNull(module.thirdDependency, "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final ItemCounter get() {
    return provideThirdDependency(module);
  }
}
