/*
 * A stateless Rx mapping function that casts its input to a server response, parses the body as
 * JSON and returns the invite_code string from the result object.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import org.json.JSONObject;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;

import rx.functions.Func1;

/**
 * Extracts the invite code from the body of an API response.
 */
public final class InviteCodeMapper<T, R> implements Func1<T, R> {

    public static final InviteCodeMapper INSTANCE = new InviteCodeMapper<>();

    InviteCodeMapper() {
    }

    @Override
    public final R call(T t) {
        try {
            ServerTimeApiResponse response = (ServerTimeApiResponse) t;
            // A null response leaves body null and hands that to the JSONObject constructor.
            String body = response != null ? response.getBody() : null;
            JSONObject jsonObj = new JSONObject(body);
            JSONObject resultObj = jsonObj.getJSONObject("result");
            // For a body of {"result":{"invite_code":"X"}} this returns "X"; a missing key throws
            // a JSONException, passed on unwrapped by rethrow.
            return (R) resultObj.getString("invite_code");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
