/*
 * The final step of QrCodeImporter's activity chain. It receives the list emitted by the zipped
 * exercise Singles and returns the Single from ActInstRxQueries.insertAll, whose value
 * ScanResultCombiner reads as an Integer count.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

import java.util.List;

final class ActivityInsertAction<T, R> implements Func1 {
    ActivityInsertAction(QrCodeImporter importer) {
        this.importer = importer;
    }

    @Override
    public final Object call(Object result) {
        List activities = (List) result;
        // Throws if the importer's activityDataMapper was never set.
        if (importer.activityDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityDataMapper");
        }

        return ActInstRxQueries.insertAll(activities);
    }

    final QrCodeImporter importer;
}
