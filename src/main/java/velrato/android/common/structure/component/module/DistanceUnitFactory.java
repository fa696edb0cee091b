/*
 * Supplies the length unit system without caching it. Each get() calls
 * UnitsModule.provideDistanceUnit, which rereads the app's preferences, so a changed metric
 * setting shows up at the next get().
 */
package velrato.android.common.structure.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.unit.LengthUnitSystem;

public final class DistanceUnitFactory implements Factory<LengthUnitSystem> {
  public static LengthUnitSystem provideDistanceUnit() {
    return Preconditions.checkNotNull(UnitsModule.provideDistanceUnit(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final LengthUnitSystem get() {
    return provideDistanceUnit();
  }
}
