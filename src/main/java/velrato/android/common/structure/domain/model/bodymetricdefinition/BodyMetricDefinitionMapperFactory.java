/*
 * Supplies BodyMetricDefinitionMapper instances through Dagger's Factory interface from one shared
 * factory object, and get builds a new mapper on every call rather than caching one.
 */
package velrato.android.common.structure.domain.model.bodymetricdefinition;

import dagger.internal.Factory;

public final class BodyMetricDefinitionMapperFactory implements Factory<BodyMetricDefinitionMapper> {

    private static final BodyMetricDefinitionMapperFactory instance = new BodyMetricDefinitionMapperFactory();

    public static BodyMetricDefinitionMapperFactory getInstance() {
        return instance;
    }

    @Override
    public final BodyMetricDefinitionMapper get() {
        return new BodyMetricDefinitionMapper();
    }
}
