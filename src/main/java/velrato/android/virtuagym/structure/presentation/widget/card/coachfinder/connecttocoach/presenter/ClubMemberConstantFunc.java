/*
 * A function that ignores its input and always returns the club member row given at construction.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter;

import velrato.android.common.structure.domain.model.club.member.ClubMemberRow;

import rx.functions.Func1;

final class ClubMemberConstantFunc<T, R> implements Func1<T, R> {
    final ClubMemberRow clubMember;

    ClubMemberConstantFunc(ClubMemberRow clubMember) {
        this.clubMember = clubMember;
    }

    @Override
    public final R call(T it) {
        // Used in a map step so that whatever the API emits is replaced by this row.
        return (R) this.clubMember;
    }
}
