package velrato.android.virtuagym.structure.domain.api.schedule.request;

import android.net.Uri;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

/**
 * GET for the class schedules of the user's primary club, as the given member sees them; the
 * answer is read by ScheduleQuery's schedule response spec.
 */
public final class SchedulesRequest extends GetRequest {
    private final long memberId;

    public SchedulesRequest(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public final String getPath() {
        long clubId = VelratoAppBase.prefs.getPrimaryClub();
        return Uri.parse(String.format(Locale.ENGLISH, "club/%d/schedules", clubId)).buildUpon()
                .appendQueryParameter("member_id", String.valueOf(memberId))
                .build().toString();
    }
}
