/*
 * Reads heart rate sessions from the database and supplies the join condition that links a session
 * row to an activity instance row. querySessions runs a query the caller has already built and
 * turns the resulting rows into sessions through the mapper held in the session field.
 * getJoinSelection is static, so it can go into a query's join before any reader exists.
 */
package velrato.android.common.structure.domain.db.heartrate;

import java.util.List;

import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSessionMapper;

import rx.Single;

public final class HeartRateSessionReader {
    public HeartRateSessionMapper session;
    public ProfileHelper activity;

    // Matches a session to its activity instance by either the remote or the local activity id.
    public static String getJoinSelection() {
        // The OR lets a session join whether it was stored with the instance's remote id or its
        // local row id; a session with a null local id still joins through a matching remote id.
        return String.format("%s.%s = %s.%s OR %s.%s = %s.%s",
                HeartRateSessionTable.getTableName(),
                HeartRateSessionTable.getRemoteActivityIdColumn(),
                ActInstTable.getTableName(),
                ActInstTable.getActInstIdColumn(),
                HeartRateSessionTable.getTableName(),
                HeartRateSessionTable.getLocalActivityIdColumn(),
                ActInstTable.getTableName(),
                ActInstTable.getIdColumn());
    }

    public final Single<List<HeartRateSession>> querySessions(QueryBuilder.BuiltQuery query) {
        // Uses whatever mapper sits in the session field at call time, so that field must be
        // assigned before this runs.
        return new SqlObjectQuery(query).execute().map(new ClubMapper(session));
    }
}
