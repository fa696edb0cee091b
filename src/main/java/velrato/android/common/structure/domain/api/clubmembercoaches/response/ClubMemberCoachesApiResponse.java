/*
 * Response type that keeps the "result" array in coaches and exposes it through the getResults
 * override of BaseApiResponse; setCoaches is how the mapper replaces the list.
 */
package velrato.android.common.structure.domain.api.clubmembercoaches.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.clubmembercoaches.jsonmodel.ClubMemberCoachesJsonModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonObject
public final class ClubMemberCoachesApiResponse extends BaseApiResponse<ClubMemberCoachesJsonModel> {
    @JsonField(name = {"result"})
    List<ClubMemberCoachesJsonModel> coaches = new ArrayList();

    public final void setCoaches(List<ClubMemberCoachesJsonModel> coaches) {
        // Non-null check on the setter argument; the mapper below passes an empty list when "result"
        // is not an array.
        Intrinsics.checkParameterIsNotNull(coaches, "<set-?>");
        this.coaches = coaches;
    }

    @Override
    public final List<ClubMemberCoachesJsonModel> getResults() {
        // Returns the stored list itself, so a caller that changes it changes the response.
        return this.coaches;
    }
}
