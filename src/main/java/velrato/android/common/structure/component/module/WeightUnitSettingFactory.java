/*
 * Turns the current weight unit system into the unit to show. get() pulls a WeightUnitSystem from
 * its provider each time and passes it to UnitsModule.provideWeightUnitSetting. That method gives
 * LBS for an imperial system and KG otherwise, so the result follows the provider's current
 * answer.
 */
package velrato.android.common.structure.component.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.unit.WeightUnitSystem;

public final class WeightUnitSettingFactory implements Factory<WeightUnit> {
  private Provider<WeightUnitSystem> provider;

  public WeightUnitSettingFactory(Provider<WeightUnitSystem> provider) {
    this.provider = provider;
  }

  public static WeightUnit provideWeightUnitSetting(WeightUnitSystem weightUnitSystem) {
    return Preconditions.checkNotNull(UnitsModule.provideWeightUnitSetting(weightUnitSystem), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final WeightUnit get() {
    return provideWeightUnitSetting(provider.get());
  }
}
