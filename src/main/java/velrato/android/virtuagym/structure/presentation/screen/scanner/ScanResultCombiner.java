/*
 * Combines the activity insert count and the body metric save count from QrCodeImporter's
 * Single.zip into a QrCodeRange, along with the importer's firstBodyMetricType. That type is read
 * when both counts arrive, not when the zip is built.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeRange;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func2;

final class ScanResultCombiner<T1, T2, R> implements Func2 {
    ScanResultCombiner(QrCodeImporter importer) {
        this.importer = importer;
    }

    @Override
    public final Object call(Object activitiesResult, Object bodyMetricsResult) {
        Integer amountInsertedActivities = (Integer) activitiesResult;
        Integer amountInstertedBodyMetric = (Integer) bodyMetricsResult;
        // Both results must be non-null Integers; a null one throws here.
        Intrinsics.checkExpressionValueIsNotNull(amountInsertedActivities, "amountInsertedActivities");
        int firstValue = amountInsertedActivities;
        Intrinsics.checkExpressionValueIsNotNull(amountInstertedBodyMetric, "amountInstertedBodyMetrics");
        int secondValue = amountInstertedBodyMetric;
        String imported = importer.firstBodyMetricType;
        return new QrCodeRange(firstValue, secondValue, imported);
    }

    final QrCodeImporter importer;
}
