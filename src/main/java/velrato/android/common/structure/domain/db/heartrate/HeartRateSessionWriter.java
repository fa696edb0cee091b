/*
 * Writes a single heart rate session by wrapping it in a one-element list and handing it to the
 * list-based insert query; the returned Single emits the count that query's execute produces.
 */
package velrato.android.common.structure.domain.db.heartrate;

import java.util.Collections;
import java.util.List;

import velrato.android.common.structure.data.db.BaseTable;
import velrato.android.common.structure.domain.db.heartrate.write.HeartRateSessionInsert;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSessionMapper;

import rx.Single;

public final class HeartRateSessionWriter extends BaseTable {
    public HeartRateSessionMapper session;

    public static Single<Integer> insert(HeartRateSession session) {
        // singletonList gives an immutable list of exactly one session, the list type the insert
        // query's constructor takes.
        List<HeartRateSession> sessions = Collections.singletonList(session);
        return new HeartRateSessionInsert(sessions).execute();
    }
}
