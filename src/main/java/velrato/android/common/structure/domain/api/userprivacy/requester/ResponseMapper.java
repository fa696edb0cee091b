/*
 * Adapts GetUserPrivacyRequest.execute as an RxJava Func1, so a stream of server responses can be
 * mapped to privacy settings.
 */
package velrato.android.common.structure.domain.api.userprivacy.requester;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;

import rx.functions.Func1;

public final class ResponseMapper<T, R> implements Func1<T, R> {
    final GetUserPrivacyRequest request;

    public ResponseMapper(GetUserPrivacyRequest getUserPrivacyRequest) {
        this.request = getUserPrivacyRequest;
    }

    /**
     * Casts its input to ServerTimeApiResponse, so any other element type fails with a
     * ClassCastException. The value returned may be null.
     */
    @Override
    public final Object call(Object o) {
        ServerTimeApiResponse serverTimeApiResponse = (ServerTimeApiResponse) o;
        return GetUserPrivacyRequest.execute(serverTimeApiResponse);
    }
}
