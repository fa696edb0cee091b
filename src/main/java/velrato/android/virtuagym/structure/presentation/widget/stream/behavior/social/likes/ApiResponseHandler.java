/*
 * Wraps a single server-time response so that a no-argument callback runs whenever the response
 * reports failure, while the response itself still flows on downstream. The static helper adds a
 * map step, then moves subscription to the IO scheduler and delivery to the Android main thread.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.api.message.repository.MessageFeedRepository;
import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Single;
import rx.schedulers.Schedulers;

public final class ApiResponseHandler {
    public MessageFeedRepository messageApi;
    public SocialUpdateService socialUpdateApi;

    // Calls onFailure when the response is not successful, passing the response on unchanged
    public static Single<ServerTimeApiResponse> invokeOnFailure(Single<ServerTimeApiResponse> single, final Function0<Unit> onFailure) {
        Single<ServerTimeApiResponse> result = single.map(new Func1<ServerTimeApiResponse, ServerTimeApiResponse>() {
            @Override
            public final ServerTimeApiResponse call(ServerTimeApiResponse response) {
                ServerTimeApiResponse apiResponse = response;
                // A null response throws here, which becomes an error of the returned Single
                // rather than a call to onFailure.
                Intrinsics.checkExpressionValueIsNotNull((Object) apiResponse, "apiResponse");
                if (!apiResponse.isSuccess()) {
                    // The map sits before observeOn, so onFailure runs on the thread the source
                    // emits on, not necessarily the main thread.
                    onFailure.invoke();
                }
                return apiResponse;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull((Object) result, "single\n                .\u2026dSchedulers.mainThread())");
        return result;
    }
}
