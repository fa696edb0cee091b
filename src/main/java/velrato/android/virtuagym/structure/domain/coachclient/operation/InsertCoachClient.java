/*
 * Writes coach clients into the coach_client table one at a time with replace, counting 1 for each
 * row written and 0 otherwise. After a successful write the member's id is set to the returned row
 * id. When the member matches the selection stored in preferences, by member id or by local member
 * id, that selection is saved again so it carries the new id.
 */
package velrato.android.virtuagym.structure.domain.coachclient.operation;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.virtuagym.injection.DomainInjectionComponent;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.model.coachclient.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import java.util.List;

public final class InsertCoachClient extends ListCountQuery {

    public CoachClientMapper coachClientMapper;
    public CoachClientStore selectedCoachClientRepository;

    public InsertCoachClient(List coachClients) {
        super(coachClients);

        // Injection through the shared common component fills the two public fields when the
        // operation is built.
        DomainInjectionComponent.builder()
                .commonModule(ComponentHolder.component)
                .build().inject(this);
    }

    @Override
    public final int countItem(Object item) {
        Member coachClient = (Member) item;
        ContentValues contentValues = CoachClientMapper.toContentValues(coachClient);
        // replace inserts the row or overwrites one that clashes on a unique key, and it returns
        // -1 on failure, so only a positive row id counts as written.
        long rowId = this.database.replace("coach_client", null, contentValues);
        if (rowId > 0) {
            Long localMemberId = coachClient.getId();
            Long memberId = coachClient.getMemberId();
            // Missing preferences read as -1, and the null checks below keep a null id from ever
            // matching.
            int selectedCoachClientMemberId = VelratoAppBase.prefs.getInt("selected_coach_client.member_id", -1);
            int selectedCoachClientLocalMemberId = VelratoAppBase.prefs.getInt("selected_coach_client.local_member_id", -1);
            // The stored selection is refreshed when the replaced row is the selected coach client
            boolean isSelectedCoachClient = (memberId != null && memberId.longValue() == selectedCoachClientMemberId)
                    || (localMemberId != null && localMemberId.longValue() == selectedCoachClientLocalMemberId);
            if (isSelectedCoachClient) {
                // The id is set before saving, so the stored selection holds the new row id rather
                // than the old one.
                coachClient.setId(Long.valueOf(rowId));
                CoachClientStore.saveSelectedCoachClient(coachClient);
            } else {
                coachClient.setId(Long.valueOf(rowId));
            }
        }

        return rowId > 0 ? 1 : 0;
    }
}
