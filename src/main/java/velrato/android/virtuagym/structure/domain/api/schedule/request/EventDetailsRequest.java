package velrato.android.virtuagym.structure.domain.api.schedule.request;

import android.net.Uri;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.metrics.Timestamp;

import java.util.Locale;

/**
 * GET for the class events of the user's primary club: with an event guid the one event
 * ("club/{club}/events/{guid}"), else the events of one schedule on one day.
 */
public final class EventDetailsRequest extends GetRequest {
    private final long memberId;
    private final Timestamp day;
    private final Long scheduleId;
    private final String eventGuid;

    public EventDetailsRequest(long memberId, Timestamp day, long scheduleId) {
        this(memberId, day, scheduleId, null);
    }

    public EventDetailsRequest(long memberId, Timestamp day, Long scheduleId, String eventGuid) {
        this.memberId = memberId;
        this.day = day;
        this.scheduleId = scheduleId;
        this.eventGuid = eventGuid;
    }

    @Override
    public final String getPath() {
        long clubId = VelratoAppBase.prefs.getPrimaryClub();
        String path = String.format(Locale.ENGLISH, "club/%d/events", clubId);
        if (eventGuid != null) {
            path += "/" + Uri.encode(eventGuid);
        }
        Uri.Builder builder = Uri.parse(path).buildUpon()
                .appendQueryParameter("member_id", String.valueOf(memberId));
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
