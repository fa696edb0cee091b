/*
 * Runs after a successful connect. It records an analytics event, adds the coach to the
 * presenter's connected ids and publishes the updated list on the coach detail bus.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter;

import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.domain.model.club.member.ClubMemberRow;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus;

import rx.functions.Action1;

public final class ConnectCoachAction<T> implements Action1<ClubMemberRow> {
    final ConnectToCoachPresenter presenter;

    public ConnectCoachAction(ConnectToCoachPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(ClubMemberRow it) {
        // Reads the coach profile, so the profile must already be set. The coach's member id is
        // sent as a string.
        this.presenter.getAnalytics().track((AnalyticsEvent) new ActionAnalyticsEvent(ActionEvent.CONNECT_TO_COACH, String.valueOf(ConnectToCoachPresenter.getCoachProfile(this.presenter).memberId)));
        // Appends to the presenter's own list in place, with no duplicate check, so the list
        // published next includes this coach.
        ConnectToCoachPresenter.getConnectedCoachIds(this.presenter).add(Long.valueOf(ConnectToCoachPresenter.getCoachProfile(this.presenter).memberId));
        this.presenter.getCoachDetailsBus();
        CoachDetailBus.publishConnectedCoaches(ConnectToCoachPresenter.getConnectedCoachIds(this.presenter));
    }
}
