package velrato.android.common.structure.domain.api.supportaccess.service;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.api.supportaccess.request.SupportAccessGrantRequest;

import rx.Single;

/**
 * Builds a SupportAccessGrantRequest from the club id and the grant flag and hands it to the
 * inherited execute. It returns the Single that execute produces, typed as ServerTimeApiResponse.
 */
public final class SupportAccessApi extends ApiExecutor {

  public final Single<ServerTimeApiResponse> requestSupportAccess(long clubId, boolean grantAccess) {
    return execute((ApiRequest) new SupportAccessGrantRequest(clubId, grantAccess));
  }
}
