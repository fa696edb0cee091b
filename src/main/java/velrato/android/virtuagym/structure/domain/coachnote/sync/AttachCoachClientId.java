/*
 * Copies a looked-up coach client's local member id onto a pending note so that the note can be
 * pushed. When the lookup yields null, the note is returned unchanged.
 */
package velrato.android.virtuagym.structure.domain.coachnote.sync;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;

import rx.functions.Func1;

final class AttachCoachClientId<T, R> implements Func1 {
    final MemberNote note;

    AttachCoachClientId(MemberNote memberNote) {
        this.note = memberNote;
    }

    @Override
    public final Object call(Object obj) {
        Member member = (Member) obj;
        if (member != null) {
            this.note.setMemberId(member.getLocalMemberId());
        }
        return this.note;
    }
}
