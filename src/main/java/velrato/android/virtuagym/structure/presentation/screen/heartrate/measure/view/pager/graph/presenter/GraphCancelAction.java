/*
 * Action that clears the graph presenter's visible flag whatever value it receives, so
 * GraphSamplesAction drops the batches that follow.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter;

import rx.functions.Action1;

public final class GraphCancelAction implements Action1 {

    final GraphPresenter presenter;

    public GraphCancelAction(GraphPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        // After a cancel, incoming samples are ignored until the next finish.
        presenter.visible = false;
    }
}
