/*
 * Handles a loaded list of connected coach ids by replacing the presenter's list and re-rendering
 * the card from it.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter;

import java.util.ArrayList;

import rx.functions.Action1;

public final class ConnectedCoachesLoadedAction<T> implements Action1<ArrayList<Long>> {
    final ConnectToCoachPresenter presenter;

    public ConnectedCoachesLoadedAction(ConnectToCoachPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(ArrayList<Long> it) {
        ConnectToCoachPresenter.setConnectedCoachIds(this.presenter, it);
        // Must run after the store, because updateCardState reads the new list.
        ConnectToCoachPresenter.updateCardState(this.presenter);
    }
}
