/*
 * Turns a stored body metric into a display item: it looks up the metric's definition by type,
 * formats the value with it, picks a color from the inherited key-to-color mapping and wraps the
 * results in a MetricItem. Lookup or formatting failures that throw IllegalArgumentException are
 * logged and turned into a null result.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item;

import javax.inject.Inject;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.presenter.MetricFormatter;

public final class MetricItemMapper extends MetricColorProvider {
    @Inject
    public BodyMetricDefinitionQuery repository;
    @Inject
    public MetricFormatter formatter;
    @Inject
    public UnitConverter metricHelper;

    public final MetricItem map(BodyMetric bodyMetric) {
        try {
            BodyMetricDefinition definition = this.repository.findByType(bodyMetric.type);
            // The value text is produced before convertWithDefinition runs, so whatever that call
            // changes on bodyMetric does not reach the item's value.
            String formattedValue = MetricFormatter.formatMetricValue(bodyMetric, definition);
            String title = definition.title;
            // The color comes from the raw type key, so a type outside the four body composition
            // keys yields black.
            int color = getColorForKey(bodyMetric.type);
            UnitConverter.convertWithDefinition(bodyMetric, definition);
            return new MetricItem(bodyMetric.type, title, formattedValue, color);
        } catch (IllegalArgumentException e) {
            Logger.log(e);
            // Callers receive null instead of an exception and must check for it before use.
            return null;
        }
    }
}
