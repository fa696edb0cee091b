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

/**
 * Invokes a callback when a response was not successful.
 */
public final class ApiResponseHandler {

    public UserProfileRepository userProfileInteractor;

    /**
     *  @param single  The response from the server.
     * @param onError The function to execute when the response was a failure.
     * @return The response, observed on the main thread.
     */
    public static Single<ServerTimeApiResponse> handleApiResponse(Single<ServerTimeApiResponse> single,
                                                                  final Function0<Unit> onError) {
        // The onError callback runs alongside the response; a failed response is still passed
        // downstream unchanged, so subscribers see both successes and failures.
        return single.map(new Func1<ServerTimeApiResponse, ServerTimeApiResponse>() {
            @Override
            public ServerTimeApiResponse call(ServerTimeApiResponse apiResponse) {
                // Fails fast with a Kotlin null check when the server response is null.
                Intrinsics.checkExpressionValueIsNotNull((Object) apiResponse, "apiResponse");

                // Only a response that reports no success triggers the callback; an error signal
                // from the Single itself bypasses it.
                if (!apiResponse.isSuccess()) {
                    onError.invoke();
                }

                return apiResponse;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
