/*
 * Performs the club member credit API calls through the inherited execute. createCredit posts a
 * new credit for the member and service taken from an existing credit. fetchCredits loads a
 * member's credits and turns the response into domain objects using the injected parser and
 * mapper, so both must be injected before fetchCredits is called.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.repository;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.clubmembercredit.body.ClubMemberCreditRequest;
import velrato.android.common.structure.domain.api.clubmembercredit.request.ClubMemberCreditJsonRequest;
import velrato.android.common.structure.domain.api.clubmembercredit.response.ClubMemberCreditResponseClass;
import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit;
import velrato.android.common.structure.domain.model.club.credit.ClubMemberCreditMapper;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

/**
 * Repository for club member credits
 */
public final class ClubMemberCreditRepository extends ApiExecutor {
  /**
   * Both fields are set by injection and are only read inside fetchCredits.
   */
  @Inject
  public ClubMemberCreditResponseClass apiResponseParser;

  @Inject
  public ClubMemberCreditMapper mapper;

  /** Add credit to a member */
  public final Single<ServerTimeApiResponse> createCredit(ClubMemberCredit credit, int creditAmount, String note,Timestamp validUntil) {

    // Execute the request
    ClubMemberCreditRequest requestBody = new ClubMemberCreditRequest(credit.memberId, credit.serviceType, creditAmount, note, validUntil);

    // The credit's clubId goes to the request, and the body carries its memberId and serviceType.
    Single<ServerTimeApiResponse> result = execute(new ClubMemberCreditJsonRequest(credit.clubId, requestBody));
    return result;
  }

  public final Single<List<ClubMemberCredit>> fetchCredits(long clubId, long memberId) {

    // The fully qualified name sets this request class apart from the body class of the same
    // simple name imported above.
    final velrato.android.common.structure.domain.api.clubmembercredit.request.ClubMemberCreditRequest request = new velrato.android.common.structure.domain.api.clubmembercredit.request.ClubMemberCreditRequest(clubId,memberId);

    // First the raw response is parsed into the response class, then each JSON model in its list
    // is mapped to a ClubMemberCredit.
    Single credits = execute(request).map(new ParseResponseFunc(apiResponseParser)).map(new JsonListMapper<ClubMemberCredit>(mapper));
    return credits;
  }
}
