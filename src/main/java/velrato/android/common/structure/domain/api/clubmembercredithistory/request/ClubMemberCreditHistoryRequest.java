/*
 * Describes a GET for a member's credit history in one service type, built entirely from the
 * constructor's four values. getPath puts the ids, the service type and the start time into the
 * URL path and query, and the request targets API version V1.
 */
package velrato.android.common.structure.domain.api.clubmembercredithistory.request;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.metrics.Timestamp;

import java.util.Arrays;

/**
 * Requests the credit history of a member for a service type, starting at the given timestamp.
 */
public final class ClubMemberCreditHistoryRequest extends GetRequest {

  private final long clubId;
  private final long memberId;
  private final String serviceType;
  private final Timestamp timestampFrom;

  /**
   * The timestampFrom argument must not be null, because getPath calls getTime on it.
   */
  public ClubMemberCreditHistoryRequest(long clubId, long memberId, String serviceType, Timestamp timestampFrom) {
    this.clubId = clubId;
    this.memberId = memberId;
    this.serviceType = serviceType;
    this.timestampFrom = timestampFrom;
  }
  @Override // velrato.android.common.structure.data.api.request.GetRequest
  public final String getPath() {
    // For example, clubId 5, memberId 7, serviceType "gym" and a time of 1000 give
    // "club/5/member/7/credit/gym/history?timestamp_from=1000"; the service type is inserted as
    // is.
    return String.format("club/%s/member/%s/credit/%s/history?timestamp_from=%s", Arrays.copyOf(new Object[]{Long.valueOf(this.clubId), Long.valueOf(this.memberId), this.serviceType, Long.valueOf(this.timestampFrom.getTime())}, 4));
  }

  @Override // velrato.android.common.structure.data.api.request.ApiRequest, velrato.android.common.structure.data.api.request.GetRequest
  public final ApiVersion getApiVersion() {
    return ApiVersion.V1;
  }
}
