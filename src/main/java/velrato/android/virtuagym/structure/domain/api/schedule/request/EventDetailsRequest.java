package velrato.android.virtuagym.structure.domain.api.schedule.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.metrics.Timestamp;

import java.util.Locale;

/**
 * GET for the class events of the given club (its callers hand the current club,
 * ProfileHelper.getCurrentClubId): with an event guid the one event ("club/{club}/events/{guid}"),
 * else the events of one schedule on one day.
 */
public final class EventDetailsRequest extends GetRequest {
    private final long clubId;
    private final Timestamp day;
    private final Long scheduleId;
    private final String eventGuid;

    public EventDetailsRequest(long clubId, Timestamp day, long scheduleId) {
        this(clubId, day, scheduleId, null);
    }

    public EventDetailsRequest(long clubId, Timestamp day, Long scheduleId, String eventGuid) {
        this.clubId = clubId;
        this.day = day;
        this.scheduleId = scheduleId;
        this.eventGuid = eventGuid;
    }

    @Override
    public final String getPath() {
        String path = String.format(Locale.ENGLISH, "club/%d/events", clubId);
        if (eventGuid != null) {
            path += "/" + Uri.encode(eventGuid);
        }
        Uri.Builder builder = Uri.parse(path).buildUpon();
        if (scheduleId != null && scheduleId > 0) {
            builder.appendQueryParameter("schedule_id", String.valueOf(scheduleId));
        }
        if (day != null) {
            // The whole day, in seconds: from its first to its last second.
            builder.appendQueryParameter("timestamp_start", String.valueOf(day.startOfDay().getSeconds()))
                    .appendQueryParameter("timestamp_end", String.valueOf(day.endOfDay().getSeconds()));
        }
        return builder.build().toString();
    }
}
