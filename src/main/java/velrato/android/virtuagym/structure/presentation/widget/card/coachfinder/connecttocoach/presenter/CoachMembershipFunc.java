/*
 * Maps a club member row to a single that emits the ids of the coaches linked to that member,
 * fetched through the presenter's club member coaches requester.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter;

import velrato.android.common.structure.domain.model.club.member.ClubMemberRow;

import java.util.ArrayList;

import rx.Single;
import rx.functions.Func1;

public final class CoachMembershipFunc<T, R> implements Func1<ClubMemberRow, Single<ArrayList<Long>>> {
    final ConnectToCoachPresenter presenter;

    public CoachMembershipFunc(ConnectToCoachPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Single<ArrayList<Long>> call(ClubMemberRow it) {
        // The club id goes first, then the member id.
        return (Single) this.presenter.clubMemberCoachesRequester.fetchClubMemberCoachIds(it.clubId, it.memberId);
    }
}
