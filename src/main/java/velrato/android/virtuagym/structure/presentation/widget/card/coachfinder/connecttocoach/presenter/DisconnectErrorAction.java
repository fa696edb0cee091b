/*
 * Reacts to a Throwable by asking the presenter's view to show its load error, the same handling
 * as the connect error action.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter;

import rx.functions.Action1;

public final class DisconnectErrorAction<T> implements Action1<Throwable> {
    final ConnectToCoachPresenter presenter;

    public DisconnectErrorAction(ConnectToCoachPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Throwable it) {
        ConnectToCoachPresenter.getView(this.presenter).showLoadError();
    }
}
