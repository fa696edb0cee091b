package velrato.android.common.structure.domain.db.heartrate;

import java.util.List;

import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;

import rx.functions.Func1;

// Emits the first session of the list, or null when the list is empty.
public final class FirstSessionFunc implements Func1 {
    public FirstSessionFunc(HeartRateSessionReader reader) {
        this.reader = reader;
    }

    /**
     * Returns null rather than throwing on an empty list, so downstream consumers must handle a
     * missing session. Any later sessions in the list are ignored.
     */
    @Override
    public final Object call(final Object o) {
        List<HeartRateSession> heartRateSessions = (List<HeartRateSession>) o;
        if (heartRateSessions.isEmpty()) {
            return null;
        } else {
            return heartRateSessions.get(0);
        }
    }

    final HeartRateSessionReader reader;
}
