/*
 * Deletes rows whose metricid matches a listed metric's remoteId; countItem returns the number of
 * rows removed, which can exceed one when several rows share a remote id.
 */
package velrato.android.common.structure.domain.db.bodymetrics.write;

import java.util.List;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsTable;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

public final class BodyMetricsDeleteByMetricId extends ListCountQuery {

    public BodyMetricsDeleteByMetricId(List<BodyMetric> metrics) {
        super(metrics);
    }

    @Override
    public final int countItem(Object input) {
        // A null remoteId is bound by String.valueOf as the text "null", which does not match a
        // NULL metricid.
        return database.delete(BodyMetricsTable.getTableName(), BodyMetricsTable.getColumnMetricId()
                        + " = ?",
                new String[]{String.valueOf(((BodyMetric) input).remoteId)});
    }
}
