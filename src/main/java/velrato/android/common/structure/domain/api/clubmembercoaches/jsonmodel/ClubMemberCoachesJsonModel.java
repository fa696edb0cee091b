/*
 * Holds one coach entry of the response, the coach's member id, which stays 0 unless the JSON
 * supplies it.
 */
package velrato.android.common.structure.domain.api.clubmembercoaches.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class ClubMemberCoachesJsonModel {
    @JsonField(name = {"coach_member_id"})
    public long coachMemberId;
}
