/*
 * Response for a credit history call: the inherited BaseApiResponse fields plus the list of
 * entries. Its mapper reads the list from the "result" key, and getResults returns it as is, which
 * is null when that key held no array.
 */
package velrato.android.common.structure.domain.api.clubmembercredithistory.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel.ClubMemberCreditHistoryJsonModel;

import java.util.List;

@JsonObject
public class ClubMemberCreditHistoryApiResponse extends BaseApiResponse<ClubMemberCreditHistoryJsonModel> {
    @JsonField
    public List<ClubMemberCreditHistoryJsonModel> items;

    @Override
    public final List<ClubMemberCreditHistoryJsonModel> getResults() {
        return this.items;
    }
}
