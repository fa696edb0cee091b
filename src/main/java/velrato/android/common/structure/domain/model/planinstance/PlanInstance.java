/*
 * Models one run of a plan for a user: its local and server ids, the local and server plan
 * definitions it follows, its start and end times, and its deleted and dirty flags. Every id given
 * to the constructor or to setLocalId passes through positiveOrNull, so zero or negative ids are
 * kept as null. isValid decides whether the dates and the user are usable.
 */
package velrato.android.common.structure.domain.model.planinstance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import velrato.android.common.structure.data.metrics.Timestamp;

public final class PlanInstance {

    public Long localId;

    public Long planInstanceId;

    public Long localPlanDefinitionId;

    public Long remotePlanDefinitionId;

    public Timestamp startDate;

    public Timestamp endDate;

    public int userId;

    public boolean deleted;

    public boolean dirty;

    /**
     * For example, a planInstanceId of 0 is stored as null, while 42 is kept.
     */
    public PlanInstance(@Nullable Long localId, @Nullable Long planInstanceId, @Nullable Long localPlanDefinitionId, @Nullable Long remotePlanDefinitionId, @NonNull Timestamp startDate, @NonNull Timestamp endDate, int userId, boolean deleted, boolean dirty) {
        this.setLocalId(localId);
        this.planInstanceId = positiveOrNull(planInstanceId);
        this.localPlanDefinitionId = positiveOrNull(localPlanDefinitionId);
        this.remotePlanDefinitionId = positiveOrNull(remotePlanDefinitionId);
        this.startDate = startDate;
        this.endDate = endDate;
        this.userId = userId;
        this.deleted = deleted;
        this.dirty = dirty;
    }

    @Nullable
    public final Long getLocalId() {
        return this.localId;
    }

    public final void setLocalId(@Nullable Long value) {
        this.localId = positiveOrNull(value);
    }

    /**
     * Returns the same boxed value when it is greater than zero, and null for null, zero or any
     * negative value.
     */
    private static Long positiveOrNull(@Nullable Long positiveOrNullParam) {
        if (positiveOrNullParam != null) {
            long number = (long) positiveOrNullParam;
            if (number > (long) 0) {
                return positiveOrNullParam;
            }
        }

        return null;
    }

    /**
     * Valid only when both dates are non-null with nonzero milliseconds and userId is positive. A
     * start of 0 ms fails even if the end and the user are set.
     */
    public final boolean isValid() {
        Timestamp start = this.startDate;
        if (start != null && start.getMillis() != 0L) {
            Timestamp end = this.endDate;
            return end != null && end.getMillis() != 0L && this.userId > 0;
        }

        return false;
    }

}
