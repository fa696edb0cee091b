package velrato.android.common.structure.domain.api.clubmembercredit.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * json model for api response
 * to be mapped to domain model by club member credit mapper
 */
@JsonObject
public final class ClubMemberCreditJsonModel {

  /**
   * Values of this class come from, and are written back under, the snake_case keys in the
   * generated mapper.
   */
  @JsonField
  public long clubId;

  @JsonField
  public int creditAmount;

  @JsonField
  public boolean creditUnlimited;

  @JsonField
  public long memberId;

  /**
   * Defaults to "" but becomes null when the response holds a non-string value for this key.
   */
  @JsonField
  public String serviceName = "";

  @JsonField
  public String serviceType = "";
}
