/*
 * Turns the list of parsed QR activity models into one Single that emits the created exercises.
 * QrCodeImporter wraps this function in FunctionCallAdapter and flatMaps today's next order number
 * into invoke. invoke builds one Single per model: a definition lookup mapped through
 * ActivityFactoryMapper, or a Single of null when the model has no id. A shared Ref.IntRef counter
 * hands out consecutive positions starting at that order number. The list of Singles is then
 * handed to ObservableZipper through Single.create.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.ui.activity.store.ObservableZipper;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentActivityJsonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import rx.Single;

final class ActivityDefinitionZipper extends Lambda implements Function1 {
    ActivityDefinitionZipper(QrCodeImporter importer, List activities) {
        super(1);
        this.importer = importer;
        this.activities = activities;
    }

    @Override
    public final Object invoke(Object startPosition) {
        // startPosition is the next order number for today. For example, 3 means the first
        // activity with an id gets position 3 and the next one gets 4.
        int startPositionFound = ((Number) startPosition).intValue();
        // This is a mutable holder because each ActivityFactoryMapper reads its value at
        // construction and the loop then advances it.
        Ref.IntRef positionMarker = new Ref.IntRef();
        positionMarker.element = startPositionFound;

        Iterable activityModels = (Iterable) this.activities;
        Collection singles = (Collection) (new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(activityModels, 10)));

        for (QrCodeContentActivityJsonModel jsonModel : (Iterable<QrCodeContentActivityJsonModel>) activityModels) {
            // Models without an id get a Single of null, so the list keeps one entry per input
            // model, in input order.
            Single singeActivityDefinition = Single.just(null);
            Intrinsics.checkExpressionValueIsNotNull(singeActivityDefinition, "Single.just(null)");

            Long id = jsonModel.id;
            if (id != null) {
                ActivityDefinitionQuery repository = importer.activityDefinitionRepository;
                if (repository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityDefinitionRepository");
                }

                // The mapper copies positionMarker.element here, before the increment below, so
                // the position is fixed at loop time and not when the lookup completes.
                singeActivityDefinition = repository.loadActivityDefinition(id.longValue()).map(new ActivityFactoryMapper(jsonModel, this, positionMarker));
                Intrinsics.checkExpressionValueIsNotNull(singeActivityDefinition, "activityDefinitionReposi\u2026                       })");
                // Only activities with an id take up a position
                positionMarker.element++;
            }

            singles.add(singeActivityDefinition);
        }

        // Singles are passed in the same order as the JSON activities.
        Single zipped = Single.create(new ObservableZipper((List) singles));
        Intrinsics.checkExpressionValueIsNotNull(zipped, "Single.create(ZipActivitiesAction(singles))");
        return zipped;
    }

    final QrCodeImporter importer;
    final List activities;
}
