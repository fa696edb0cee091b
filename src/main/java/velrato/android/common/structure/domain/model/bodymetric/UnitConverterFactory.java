/*
 * Assembles UnitConverter instances from five providers, one for each injected field, in the style
 * of a Dagger factory. The providers are stored at construction and resolved only when get runs.
 */
package velrato.android.common.structure.domain.model.bodymetric;

import dagger.internal.Factory;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.InchConverter;
import velrato.android.common.structure.domain.units.WeightConverter;

import javax.inject.Provider;

public final class UnitConverterFactory implements Factory<UnitConverter> {
    private final Provider<BodyMetricDefinitionQuery> definitionRepositoryProvider;
    private final Provider<DistanceConverter> distanceConverterProvider;
    private final Provider<InchConverter> lengthConverterProvider;
    private final Provider<WeightConverter> weightConverterProvider;
    private final Provider<ProfileHelper> unitSystemProvider;

    /**
     * The parameters come in the order weight, length, distance, definition repository and unit
     * system, which differs from the field order. Each has a distinct type, so a wrong order fails
     * to compile instead of mixing the providers up.
     */
    public UnitConverterFactory(Provider<WeightConverter> weightConverterProvider, Provider<InchConverter> lengthConverterProvider, Provider<DistanceConverter> distanceConverterProvider, Provider<BodyMetricDefinitionQuery> definitionRepositoryProvider, Provider<ProfileHelper> unitSystemProvider) {
        this.weightConverterProvider = weightConverterProvider;
        this.lengthConverterProvider = lengthConverterProvider;
        this.distanceConverterProvider = distanceConverterProvider;
        this.definitionRepositoryProvider = definitionRepositoryProvider;
        this.unitSystemProvider = unitSystemProvider;
    }

    @Override
    public final UnitConverter get() {
        Provider<WeightConverter> weightConverterProvider = this.weightConverterProvider;
        Provider<InchConverter> lengthConverterProvider = this.lengthConverterProvider;
        Provider<DistanceConverter> distanceConverterProvider = this.distanceConverterProvider;
        Provider<BodyMetricDefinitionQuery> definitionRepositoryProvider = this.definitionRepositoryProvider;
        Provider<ProfileHelper> unitSystemProvider = this.unitSystemProvider;
        UnitConverter unitConverter = new UnitConverter();
        unitConverter.weightConverter = weightConverterProvider.get();
        unitConverter.lengthConverter = lengthConverterProvider.get();
        unitConverter.distanceConverter = distanceConverterProvider.get();
        unitConverter.definitionRepository = definitionRepositoryProvider.get();
        unitConverter.unitSystem = unitSystemProvider.get();
        return unitConverter;
    }
}
