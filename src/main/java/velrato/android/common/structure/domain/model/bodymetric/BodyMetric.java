/*
 * Holds one body measurement (type, value and unit) for a user, with a day timestamp, an edit
 * time, and deleted and synced flags. The package-private constructor restores a stored or
 * received metric as given. The public one builds a new metric with no ids and derives the day
 * timestamp from the given time.
 */
package velrato.android.common.structure.domain.model.bodymetric;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.metrics.Timestamp;

public final class BodyMetric {
    public Long id;
    public Long remoteId;
    public int userId;
    public final String type;
    public final float value;
    public final String unit;
    public Timestamp timestamp;
    public final boolean deleted;
    public final Timestamp dateTime;
    public final boolean synced;

    BodyMetric(@Nullable Long id, @Nullable Long remoteId, int userId, String type, float value, Timestamp timestamp, String unit, Timestamp dateTime, boolean deleted, boolean synced) {
        setId(id);
        setRemoteId(remoteId);
        this.userId = userId;
        this.type = type;
        this.value = value;
        this.timestamp = timestamp;
        this.unit = unit;
        this.dateTime = dateTime;
        this.deleted = deleted;
        this.synced = synced;
    }

    public BodyMetric(int userId, String type, float value, Timestamp dateTime, String unit, boolean synced) {
        setId(null);
        setRemoteId(null);
        this.userId = userId;
        this.type = type;
        this.value = value;
        this.timestamp = dateTime != null ? dateTime.startOfDay() : null;
        this.unit = unit;
        this.dateTime = dateTime;
        this.deleted = false;
        this.synced = synced;
    }

    /**
     * An id of zero or below is stored as null, so a null id means the metric has no local row
     * yet; setRemoteId applies the same rule to the server id.
     */
    private void setId(@Nullable Long id) {
        this.id = id == null || id > 0 ? id : null;
    }

    private void setRemoteId(@Nullable Long remoteId) {
        this.remoteId = remoteId == null || remoteId > 0 ? remoteId : null;
    }

    public final String getType() {
        return this.type;
    }

    public final Timestamp getTimestamp() {
        return this.timestamp;
    }

    /**
     * A metric is valid only with a positive value and a timestamp after the epoch start.
     */
    public final boolean isValid() {
        return this.value > 0 && this.timestamp.getMillis() > 0;
    }
}
