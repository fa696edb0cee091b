/*
 * Gives API clients one place to run requests: execute forwards to the injected apiRequest, and
 * executeMultipleRequests counts the answers from several singles.
 */
package velrato.android.common.structure.data.api.service;

import java.util.List;

import rx.Observable;
import rx.Single;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;

/**
 * Base of the API clients: sends a request through the injected executing request and emits the
 * answer; failed answers arrive as ApiException errors.
 */
public abstract class ApiExecutor {
    /**
     * Must be injected before execute is called; while it is null, execute throws
     * NullPointerException.
     */
    public velrato.android.common.structure.data.api.ApiRequest apiRequest;

    public Single<ServerTimeApiResponse> execute(ApiRequest request) {
        return apiRequest.execute(request);
    }

    public Single<ServerTimeApiResponse> executeApiRequest(ApiRequest request) {
        return execute(request);
    }

    /**
     * Runs all the requests and emits how many of them answered; an empty list gives 0.
     */
    public static Single<Number> executeMultipleRequests(List<Single> requests) {
        // flatMap subscribes to every single and merges their values, and count emits how many
        // arrived, so a single error fails the whole result.
        return Observable.from(requests)
                .flatMap(request -> request.toObservable())
                .count()
                .map(count -> (Number) count)
                .toSingle();
    }
}
