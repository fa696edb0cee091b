/*
 * Wraps a server-time API call so that a failed response triggers a callback while the response
 * itself still flows downstream unchanged. The map step runs the check, then the chain is
 * subscribed on the io scheduler and delivered on the Android main thread.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.data;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class ApiResponseRetrier {

    public UserProfileRepository userProfileInteractor;

    public static Single<ServerTimeApiResponse> handleApiResponse(Single<ServerTimeApiResponse> single,
                                                                  final Function0<Unit> onError) {
        return single.map(new Func1<ServerTimeApiResponse, ServerTimeApiResponse>() {
            @Override
            public final ServerTimeApiResponse call(ServerTimeApiResponse apiResponse) {
                // The Kotlin null check throws if the mapped response is null, so the Single ends
                // with an error and isSuccess is never reached.
                Intrinsics.checkExpressionValueIsNotNull(apiResponse, "apiResponse");
                if (!apiResponse.isSuccess()) {
                    // The callback runs before the observeOn hop, so it is not guaranteed to run
                    // on the main thread.
                    onError.invoke();
                }

                return apiResponse;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
