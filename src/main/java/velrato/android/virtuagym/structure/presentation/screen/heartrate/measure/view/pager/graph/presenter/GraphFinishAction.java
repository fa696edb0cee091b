/*
 * Action that sets the graph presenter's visible flag whatever value it receives, so
 * GraphSamplesAction draws the batches that follow.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter;

import rx.functions.Action1;

public final class GraphFinishAction implements Action1 {

    final GraphPresenter presenter;

    public GraphFinishAction(GraphPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        // Samples are drawn only after a finish event has set this flag.
        presenter.visible = true;
    }
}
