/*
 * Deletes coach_client rows by member id. Each list item reaches countItem, which deletes the row
 * whose _id equals that member's id and returns how many rows went.
 */
package velrato.android.virtuagym.structure.domain.coachclient.operation;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteCoachClient extends ListCountQuery {

    public DeleteCoachClient(List coachClients) {
        super(coachClients);
        Intrinsics.checkParameterIsNotNull(coachClients, "coachClients");
    }

    @Override
    public final int countItem(Object item) {
        Member coachClient = (Member) item;
        Intrinsics.checkParameterIsNotNull(coachClient, "coachClient");
        Long id = coachClient.getId();
        // The where clause and its args are built from the same id, so only the _id column of that
        // one member is matched.
        return getDatabase().delete("coach_client", buildWhereClause("_id", id), buildWhereArgs(id));
    }
}
