/*
 * Contract for loading data as rx Singles of ApiResult, either everything at once or for one club
 * and bucket.
 */
package velrato.android.common.structure.domain.api.request;

import velrato.android.common.structure.domain.api.login.ApiResult;

public interface DataFetcher {

    rx.Single<ApiResult> fetchAll();

    rx.Single<ApiResult> fetch(String clubId, String bucketId);

    rx.Single<ApiResult> fetchWithProgress(String clubId, String bucketId, Boolean replace);
}
