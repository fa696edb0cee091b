/*
 * Groups three public, mutable references. There is no constructor, so each one starts null until
 * the caller assigns it.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.mapping;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.virtuagym.structure.domain.api.schedule.load.ScheduleQuery;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventMapper;

public final class ScheduleDetailDependencies {
    public ProfileHelper commonModel;
    public ScheduleQuery apiSchedule;
    public ScheduleEventMapper scheduleEventMapper;
}
