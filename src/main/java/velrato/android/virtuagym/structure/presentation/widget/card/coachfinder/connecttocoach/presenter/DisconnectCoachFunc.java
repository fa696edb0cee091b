/*
 * Turns the club member row into the disconnect request for the presenter's current coach profile,
 * or into a failed single when there is no row.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter;

import velrato.android.common.structure.domain.model.club.member.ClubMemberRow;

import rx.Single;
import rx.functions.Func1;

public final class DisconnectCoachFunc<T, R> implements Func1<ClubMemberRow, Single<ClubMemberRow>> {
    final ConnectToCoachPresenter presenter;

    public DisconnectCoachFunc(ConnectToCoachPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Single<ClubMemberRow> call(ClubMemberRow it) {
        if (it != null) {
            return ConnectToCoachPresenter.disconnectFromCoach(this.presenter, ConnectToCoachPresenter.getCoachProfile(this.presenter), it);
        }
        // A null row yields an error single carrying this message instead of calling the API.
        Single<ClubMemberRow> error = Single.error((Throwable) new Exception("No club member found for primary club"));
        return error;
    }
}
