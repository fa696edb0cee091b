/*
 * Holds the parsed credit list of the API response on top of the base response fields and exposes
 * it through getResults.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.clubmembercredit.jsonmodel.ClubMemberCreditJsonModel;

import java.util.List;

@JsonObject public class ClubMemberCreditApiResponse extends BaseApiResponse<ClubMemberCreditJsonModel> {
  /**
   * Filled from the JSON key "result"; it stays null when the key is missing or its value is not
   * an array.
   */
  @JsonField public List<ClubMemberCreditJsonModel> results;
  @Override public final List<ClubMemberCreditJsonModel> getResults() {
    return results;
  }
}
