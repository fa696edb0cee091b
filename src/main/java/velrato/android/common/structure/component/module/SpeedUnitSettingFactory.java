/*
 * Maps the current length unit system to a speed unit. get() draws a LengthUnitSystem from its
 * provider on every call and hands it to UnitsModule.provideSpeedUnitSetting. That method returns
 * MPH when the system reports imperial and KPH otherwise, so the unit tracks the provider's answer
 * at call time.
 */
package velrato.android.common.structure.component.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.domain.unit.LengthUnitSystem;

public final class SpeedUnitSettingFactory implements Factory<SpeedUnit> {
  private Provider<LengthUnitSystem> provider;

  public SpeedUnitSettingFactory(Provider<LengthUnitSystem> provider) {
    this.provider = provider;
  }

  public static SpeedUnit provideSpeedUnitSetting(LengthUnitSystem lengthUnitSystem) {
    return Preconditions.checkNotNull(UnitsModule.provideSpeedUnitSetting(lengthUnitSystem), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final SpeedUnit get() {
    return provideSpeedUnitSetting(provider.get());
  }
}
