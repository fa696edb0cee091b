/*
 * Creates BodyMetricCursorMapper instances with their two dependencies set by field assignment, in
 * the style of a Dagger factory.
 */
package velrato.android.common.structure.domain.model.bodymetric;

import dagger.internal.Factory;

import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;

import javax.inject.Provider;

public final class BodyMetricCursorMapperFactory implements Factory<BodyMetricCursorMapper> {
    private final Provider<BodyMetricDefinitionQuery> definitionRepositoryProvider;
    private final Provider<UnitConverter> unitConverterProvider;

    /**
     * The providers are kept rather than resolved here, so no dependency is created until get
     * runs.
     */
    public BodyMetricCursorMapperFactory(Provider<BodyMetricDefinitionQuery> definitionRepositoryProvider, Provider<UnitConverter> unitConverterProvider) {
        this.definitionRepositoryProvider = definitionRepositoryProvider;
        this.unitConverterProvider = unitConverterProvider;
    }

    @Override
    public final BodyMetricCursorMapper get() {
        Provider<BodyMetricDefinitionQuery> definitionRepositoryProvider = this.definitionRepositoryProvider;
        Provider<UnitConverter> unitConverterProvider = this.unitConverterProvider;
        BodyMetricCursorMapper bodyMetricCursorMapper = new BodyMetricCursorMapper();
        bodyMetricCursorMapper.definitionRepository = definitionRepositoryProvider.get();
        bodyMetricCursorMapper.unitConverter = unitConverterProvider.get();
        return bodyMetricCursorMapper;
    }
}
