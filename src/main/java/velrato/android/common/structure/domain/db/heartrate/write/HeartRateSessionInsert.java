/*
 * Inserts heart rate sessions into the session table, one row per session. For each session its
 * local and remote activity ids, its heart rates serialized into one string and its dirty flag go
 * into ContentValues. The insert result is then reduced to 1 for an inserted row or 0 otherwise.
 */
package velrato.android.common.structure.domain.db.heartrate.write;

import android.content.ContentValues;

import java.util.List;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionTable;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSerializer;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSessionMapper;

public final class HeartRateSessionInsert extends ListCountQuery {
    @Override
    public final int countItem(final Object o) {
        HeartRateSession session = (HeartRateSession) o;
        ContentValues values = new ContentValues();
        // The whole heart rate series of a session is stored as one text value, so reading it back
        // needs the matching deserialization.
        final String heartRateValues = HeartRateSerializer.serialize(session.heartRates);
        values.put(HeartRateSessionTable.getLocalActivityIdColumn(), session.localId);
        values.put(HeartRateSessionTable.getRemoteActivityIdColumn(), session.remoteId);
        values.put(HeartRateSessionTable.getHeartRateValuesColumn(), heartRateValues);
        values.put(HeartRateSessionTable.getDirtyColumn(), session.dirty);
        // insert returns the new row id, or -1 on failure; for example row id 12 counts as 1 and
        // -1 counts as 0.
        return (database.insert(HeartRateSessionTable.getTableName(), null, values) > 0) ? 1 : 0;
    }

    public HeartRateSessionMapper session;

    public HeartRateSessionInsert(List items) {
        super(items);
        // Injection runs after super(items), so the item list is already handed over when the
        // injector fills this instance.
        DatabaseInjector
                .builder()
                .module(ComponentHolder.component)
                .build()
                .inject(this);
    }
}
