package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

/**
 * GET for the class schedules of the given club (its callers hand the current club,
 * ProfileHelper.getCurrentClubId); the answer is read by ScheduleQuery's schedule response spec.
 */
public final class SchedulesRequest extends GetRequest {
    private final long clubId;

    public SchedulesRequest(long clubId) {
        this.clubId = clubId;
    }

    @Override
    public final String getPath() {
        return String.format(Locale.ENGLISH, "club/%d/schedules", clubId);
    }
}
