/*
 * Deletes every row of the coach_client table, passing no where clause, and returns how many rows
 * were deleted.
 */
package velrato.android.virtuagym.structure.domain.coachclient.operation;

import velrato.android.common.structure.data.db.query.CountQuery;

public final class ClearCoachClients extends CountQuery {

    @Override
    public final int countRows() {
        return this.database.delete("coach_client", null, null);
    }
}
