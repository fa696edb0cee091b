package velrato.android.common.structure.domain.model.heartrate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import velrato.android.common.structure.data.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Heart rate values recorded for an activity.
 */
public final class HeartRateSession {

    // Represents unique heart rate session id (long)
    @Nullable public final Long sessionId;

    // Activity instance database row id
    @Nullable public Long localId;

    // Global (cross device) id of activity instance (long)
    @Nullable public Long remoteId;

    // List containing values to persist in db.
    @Nullable public List<HeartRateValue> heartRates;

    public boolean dirty;

    public HeartRateSession(@Nullable Long sessionId,
                            @Nullable Long localId,
                            @Nullable Long remoteId,
                            @NonNull List<HeartRateValue> heartRateValues,
                            boolean dirty) {
        // Ids that are null, zero or negative are stored as null, so the validity check only sees
        // real positive ids.
        this.sessionId = toValidId(sessionId);
        this.localId = toValidId(localId);
        this.remoteId = toValidId(remoteId);
        // Null values are replaced by an empty list despite the annotation, and an empty list then
        // fails validation.
        this.heartRates = heartRateValues == null ? new ArrayList<>() : heartRateValues;
        this.dirty = dirty;
        // The exception is logged before it is thrown so invalid sessions are recorded even when a
        // caller catches it.
        if (isInvalid()) {
            IllegalArgumentException e = new IllegalArgumentException(toString());
            Logger.logException(e);
            throw e;
        }
    }

    /**
     * A session needs a local or remote activity id and at least one heart rate value.
     */
    private boolean isInvalid() {
        // && binds tighter than ||, so the session is invalid when both ids are missing, or when
        // there are no values at all.
        return remoteId == null && localId == null || heartRates.isEmpty();
    }

    @NonNull
    @Override
    public String toString() {
        return "activity remote id : " + remoteId
                + " activity local id : " + localId
                + " amount of heart rate values : " + heartRates.size()
                + " dirty : " + dirty;
    }

    private static Long toValidId(@Nullable Long id) {
        return (id == null || id <= 0) ? null : id;
    }
}
