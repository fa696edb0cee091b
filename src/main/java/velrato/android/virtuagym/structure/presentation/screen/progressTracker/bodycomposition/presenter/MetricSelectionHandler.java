/*
 * Handles a tapped metric list item by finding the interactor's metric definition whose title
 * matches the item's name and publishing that definition on the ProgressTrackerBus singleton.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItem;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerBus;
import velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.interactor.BodyCompositionInteractor;

import rx.functions.Action1;

public final class MetricSelectionHandler<T> implements Action1 {
    final BodyCompositionPresenter presenter;

    @Override
    public final void call(Object item) {
        // The item must be a MetricItem; any other type fails on this cast.
        MetricItem listItem = (MetricItem) item;
        BodyCompositionPresenter owner = this.presenter;
        String name = listItem.getName();
        BodyCompositionInteractor interactor = owner.bodyCompositionInteractor;
        // first definition whose title matches the selected list item
        BodyMetricDefinition metric = null;
        for (BodyMetricDefinition definition : interactor.getMetricDefinitions()) {
            // Null definitions are skipped; a null item name fails here unless the list has no
            // non-null definition.
            if (definition != null && name.equals(definition.getTitle())) {
                metric = definition;
                break;
            }
        }
        // When no title matches, nothing is published and the tap has no effect.
        if (metric != null) {
            ProgressTrackerBus.getInstance().publishMetric(metric);
        }

    }

    public MetricSelectionHandler(BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }
}
