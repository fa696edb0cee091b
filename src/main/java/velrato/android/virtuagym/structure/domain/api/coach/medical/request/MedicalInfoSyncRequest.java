/*
 * GET request on the V1 API that asks for one member's medical info, acting as the given club,
 * starting from that member's last stored medical-info sync time. The sync time is looked up
 * through SyncHelper when the path is built, not when the request is constructed.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;

public final class MedicalInfoSyncRequest extends GetRequest {

    private final long clubId;
    private final long memberId;

    public MedicalInfoSyncRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    public final String getPath() {
        // Looked up on every getPath call, so a sync time stored between construction and
        // execution is the one sent.
        long medicalInfoSyncFrom = SyncHelper.getLastSyncTimestamp(SyncHelper.SyncType.MEDICAL_INFO, memberId).getTime();

        // For memberId 5, clubId 42 and a stored sync value T, the path is
        // "medical_info?member_id=5&act_as_club=42&sync_from=T".
        return Uri.parse("medical_info").buildUpon()
                .appendQueryParameter("member_id", String.valueOf(memberId))
                .appendQueryParameter("act_as_club", String.valueOf(clubId))
                .appendQueryParameter("sync_from", String.valueOf(medicalInfoSyncFrom))
                .build().toString();
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
