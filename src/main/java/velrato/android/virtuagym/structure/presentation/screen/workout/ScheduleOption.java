/*
 * Describes how a workout is scheduled: an int type, optional start and end timestamps and an
 * optional set of day numbers, all in final fields, and the class implements Serializable. Two
 * options are equal when all four fields match, with a null field equal only to null, and hashCode
 * reads the same fields so equal options hash alike.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout;

import velrato.android.common.structure.data.metrics.Timestamp;

import java.io.Serializable;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleOption implements Serializable {

    /**
     * Carries no state or behaviour; its byte constructor only calls the private one.
     */
    public static final ScheduleOptionCompanion companion = new ScheduleOptionCompanion((byte)0);
    public final Timestamp endDate;
    public final Set<Integer> selectedDays;
    public final Timestamp startDate;
    public final int type;

    public ScheduleOption() {
        // Defaults to type 1 with both dates and the day set null, so readers of those fields must
        // allow null.
        this(1, null, null, null);
    }
    public ScheduleOption(int type, Timestamp startDate, Timestamp endDate, Set<Integer> selectedDays) {
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
        this.selectedDays = selectedDays;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof ScheduleOption)) {
            } else {
                return false;
            }
            ScheduleOption other_0 = (ScheduleOption)other;
            boolean bool;
            if (this.type == other_0.type) {
                bool = true;
            } else {
                bool = false;
            }
            if (bool) {
            } else {
                return false;
            }
            // Intrinsics.areEqual is null-safe: two nulls match, otherwise equals decides, so two
            // default options compare equal.
            if (Intrinsics.areEqual(this.startDate, other_0.startDate)) {
            } else {
                return false;
            }
            if (Intrinsics.areEqual(this.endDate, other_0.endDate)) {
            } else {
                return false;
            }
            if (Intrinsics.areEqual(this.selectedDays, other_0.selectedDays)) {
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int result = this.type;
        if (this.startDate != null) {
            i = this.startDate.hashCode();
        } else {
            i = 0;
        }
        // Starts from type and adds each nullable field as 0 or its hash, multiplying by 31
        // between steps; for the default option this gives ((1*31 + 0)*31 + 0)*31 + 0 = 29791.
        result = (result * 31 + i) * 31;
        if (this.endDate != null) {
            i = this.endDate.hashCode();
        } else {
            i = 0;
        }
        result = (result + i) * 31;
        if (this.selectedDays != null) {
            i = this.selectedDays.hashCode();
        } else {
            i = 0;
        }
        return result + i;
    }

    @Override
    public final String toString() {
        return "ScheduleOption(type=" + this.type + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", selectedDays=" + this.selectedDays + ")";
    }


    public static final class ScheduleOptionCompanion {
        private ScheduleOptionCompanion() {}
        public ScheduleOptionCompanion(byte b) {
            this();
        }
    }
}
