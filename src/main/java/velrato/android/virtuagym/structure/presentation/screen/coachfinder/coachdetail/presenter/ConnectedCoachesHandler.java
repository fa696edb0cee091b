/*
 * Bus subscriber action that stores each list of connected coach ids it receives on the presenter,
 * replacing the previous reference without copying it.
 */
package velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter;

import java.util.ArrayList;

import rx.functions.Action1;

public final class ConnectedCoachesHandler<T> implements Action1<ArrayList<Long>> {
    final CoachDetailPresenter presenter;

    @Override
    public final void call(ArrayList<Long> it) {
        presenter.myConnectedCoachIds = it;
    }

    public ConnectedCoachesHandler(CoachDetailPresenter presenter) {
        this.presenter = presenter;
    }
}
