/*
 * Turns the current length unit system into the distance unit to display. get() asks its provider
 * for a LengthUnitSystem on every call and passes it to UnitsModule.provideDistanceUnitSetting.
 * That method picks MILES when the system reports imperial and KM otherwise, so the result follows
 * whatever the provider returns at call time.
 */
package velrato.android.common.structure.component.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.domain.unit.LengthUnitSystem;

public final class DistanceUnitSettingFactory implements Factory<DistanceUnit> {
  private Provider<LengthUnitSystem> provider;

  public DistanceUnitSettingFactory(Provider<LengthUnitSystem> provider) {
    this.provider = provider;
  }

  public static DistanceUnit provideDistanceUnitSetting(LengthUnitSystem lengthUnitSystem) {
    return Preconditions.checkNotNull(UnitsModule.provideDistanceUnitSetting(lengthUnitSystem), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final DistanceUnit get() {
    return provideDistanceUnitSetting(provider.get());
  }
}
