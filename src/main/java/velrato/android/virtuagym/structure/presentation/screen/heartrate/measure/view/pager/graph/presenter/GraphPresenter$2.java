package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter;

import rx.functions.Action1;

public final class GraphPresenter$2 implements Action1 {

    final GraphPresenter presenter;

    public GraphPresenter$2(GraphPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        // After a cancel, incoming samples are ignored until the next finish.
        presenter.visible = false;
    }
}
