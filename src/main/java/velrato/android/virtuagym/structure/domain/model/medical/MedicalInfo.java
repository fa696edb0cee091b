/*
 * Holds one medical entry of a member as a type string and a value string, together with ids,
 * club, timestamps and deleted/dirty flags. The constructor normalizes its input so that
 * non-positive ids and zero timestamps become null. setValue stamps the edit time and sets dirty
 * on every call. The mapper builds these objects from database rows or API models and writes them
 * back.
 */
package velrato.android.virtuagym.structure.domain.model.medical;

import velrato.android.common.structure.data.metrics.Timestamp;

public final class MedicalInfo {
    public final Long id;

    public final String guid;

    public final Long localMemberId;

    public Long memberId;
    public final long clubId;

    public final String type;

    public String value;

    public final Timestamp timestampCreated;

    public Timestamp timestampEdit;

    final Timestamp timestampEndDate;

    public final boolean deleted;
    boolean dirty;

    public MedicalInfo(Long id, String guid, Long localMemberId, Long memberId,
            long clubId, String type, String value, Timestamp timestampCreated,
            Timestamp timestampEdit, Timestamp timestampEndDate, boolean deleted, boolean dirty) {
        this.guid = guid;
        this.clubId = clubId;
        this.type = type;
        this.deleted = deleted;
        this.value = "";
        // A non-positive id counts as not assigned, e.g. an id of 0 becomes null here, and the
        // mapper then leaves the _id column out.
        this.id = positiveOrNull(id);
        this.localMemberId = positiveOrNull(localMemberId);
        this.memberId = positiveOrNull(memberId);
        // setValue marks the entry as edited; the given edit time and dirty flag are applied below
        setValue(value);
        // A timestamp whose millis are 0 counts as missing and is kept as null rather than as the
        // epoch.
        this.timestampCreated = nonZeroTimestampOrNull(timestampCreated);
        this.timestampEdit = nonZeroTimestampOrNull(timestampEdit);
        this.timestampEndDate = nonZeroTimestampOrNull(timestampEndDate);
        this.dirty = dirty;
    }

    /**
     * Sets timestampEdit to now and dirty to true as a side effect, even when the new value equals
     * the old one.
     */
    public final void setValue(String value) {
        this.value = value;
        this.timestampEdit = Timestamp.now();
        this.dirty = true;
    }

    private static Long positiveOrNull(Long id) {
        if (id != null && id.longValue() > 0L) {
            return id;
        }
        return null;
    }

    private static Timestamp nonZeroTimestampOrNull(Timestamp timestamp) {
        if (timestamp != null && timestamp.getMillis() != 0) {
            return timestamp;
        }
        return null;
    }
}
