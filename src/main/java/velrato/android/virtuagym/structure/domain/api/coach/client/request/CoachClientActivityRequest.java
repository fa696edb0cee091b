/*
 * Builds the paged activity-sync request for a coached member. It reuses the parent's path and
 * page settings and adds act_as_user from the member id, act_as_club from the member's local id
 * and the user's preferred units. The sync timestamp is read from SyncHelper per local member id.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.api.activity.request.ActivitySyncPageRequest;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;

public final class CoachClientActivityRequest extends ActivitySyncPageRequest {

    private Member coachClient;

    public CoachClientActivityRequest(@IntRange(from = 1) int page, @IntRange(from = 1) int pageSize, Member coachClient) {
        super(page, pageSize);
        this.coachClient = coachClient;
    }

    @Override
    public final String getPath() {
        // With a metric length setting and an imperial weight setting, the query gains
        // distance_unit_type=km and weight_unit_type=lbs.
        return Uri.parse(super.getPath())
                .buildUpon()
                .appendQueryParameter("act_as_user", String.valueOf(coachClient.getMemberId()))
                .appendQueryParameter("act_as_club", String.valueOf(coachClient.getLocalId()))
                .appendQueryParameter("distance_unit_type", VelratoAppBase.prefs.lengthUsesMetric() ? "km" : "mi")
                .appendQueryParameter("weight_unit_type", VelratoAppBase.prefs.weightUsesMetric() ? "kg" : "lbs")
                .build()
                .toString();
    }

    @Override
    public final long getSyncTimestamp() {
        return SyncHelper.getTimestamp(SyncHelper.SyncType.ACTIVITY, coachClient.getLocalMemberId()).getTime();
    }
}
