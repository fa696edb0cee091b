/*
 * Builds the food-plan path for a coached member from the fixed base "food/plan", not from a
 * parent path, carrying the member, the club to act as and the sync start as query parameters.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;

/**
 * Api request spec for the get-food-plan call.
 */
public final class CoachClientFoodPlanRequest extends GetRequest {

    private Member coachClient;

    public CoachClientFoodPlanRequest(Member coachClient) {
        super();
        this.coachClient = coachClient;
    }

    @Override
    public final String getPath() {
        // Both ids are boxed Longs that are unboxed here, so a member whose local member id or
        // member id is null makes getPath throw NullPointerException.
        Long memberId = coachClient.getLocalMemberId();

        long memberId1 = memberId.longValue();
        Timestamp timestamp = SyncHelper.getTimestamp(SyncHelper.SyncType.FOOD_PLAN, memberId1);
        long syncFrom = timestamp.getTime();
        Uri.Builder builder = Uri.parse("food/plan").buildUpon();
        Long memberId2 = coachClient.getMemberId();

        // For example, member id 7, local id 3 and a stored timestamp of 1500 give
        // food/plan?act_as_user=7&act_as_club=3&sync_from=1500.
        String s = builder.appendQueryParameter("act_as_user", String.valueOf(memberId2.longValue()))
                .appendQueryParameter("act_as_club", String.valueOf(coachClient.getLocalId()))
                .appendQueryParameter("sync_from", String.valueOf(syncFrom))
                .build()
                .toString();
        return s;
    }
}
