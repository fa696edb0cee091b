/*
 * Holds a body metric factory and a body metric definition query as public fields for other code
 * to fill and read; no logic runs here.
 */
package velrato.android.library.neohealth.domain.model.jstyle.watch.data.model;

import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;

public final class JstyleDeviceModule {

    public BodyMetricFactory bodyMetricFactory;

    public BodyMetricDefinitionQuery bodyMetricDefinitionQuery;
}
