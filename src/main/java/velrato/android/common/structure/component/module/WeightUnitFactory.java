/*
 * Supplies the weight unit system by rereading the app's preferences through
 * UnitsModule.provideWeightUnit on every get(). The class has no fields, so no value is cached
 * between calls.
 */
package velrato.android.common.structure.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.unit.WeightUnitSystem;

public final class WeightUnitFactory implements Factory<WeightUnitSystem> {
  public static WeightUnitSystem provideWeightUnit() {
    return Preconditions.checkNotNull(UnitsModule.provideWeightUnit(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final WeightUnitSystem get() {
    return provideWeightUnit();
  }
}
