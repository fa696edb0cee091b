package velrato.android.common.structure.domain.api.request;

import velrato.android.common.structure.domain.api.login.ApiResult;

public interface DataFetcher {

    rx.j<ApiResult> fetchAll();

    rx.j<ApiResult> fetch(String clubId, String bucketId);

    /**
     * The replace flag is boxed, so implementations may receive null.
     */
    rx.j<ApiResult> fetchWithProgress(String clubId, String bucketId, Boolean replace);
}
