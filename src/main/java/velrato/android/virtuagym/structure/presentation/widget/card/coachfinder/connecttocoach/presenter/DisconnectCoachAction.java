/*
 * Runs after a successful disconnect. It records an analytics event, replaces the presenter's
 * connected ids with a copy of the received list and publishes that copy on the coach detail bus.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter;

import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public final class DisconnectCoachAction<T> implements Action1<List<Long>> {
    final ConnectToCoachPresenter presenter;

    public DisconnectCoachAction(ConnectToCoachPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(List<Long> coachIds) {
        // Uses the coach profile's member id, so the profile must still be set when this runs.
        this.presenter.getAnalytics().track((AnalyticsEvent) new ActionAnalyticsEvent(ActionEvent.DISCONNECT_FROM_COACH, String.valueOf(ConnectToCoachPresenter.getCoachProfile(this.presenter).memberId)));
        // Copies into a new ArrayList, which gives the presenter a list that a later connect can
        // append to whatever list type was received.
        ConnectToCoachPresenter.setConnectedCoachIds(this.presenter, new ArrayList(coachIds));
        this.presenter.getCoachDetailsBus();
        CoachDetailBus.publishConnectedCoaches(ConnectToCoachPresenter.getConnectedCoachIds(this.presenter));
    }
}
