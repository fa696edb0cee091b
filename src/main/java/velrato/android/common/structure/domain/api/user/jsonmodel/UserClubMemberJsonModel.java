/*
 * Plain data holder for one club membership, with three public fields read and written under the
 * JSON keys named in their annotations.
 */
package velrato.android.common.structure.domain.api.user.jsonmodel;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class UserClubMemberJsonModel {

    @JsonField(name = "club_id")
    public Long clubId;
    @Nullable
    @JsonField(name = "external_member_id")
    public String externalMemberId;
    @JsonField(name = "member_id")
    public Long memberId;
}
