/*
 * Turns a server response into message text inside an Rx chain: call casts its argument and
 * returns extractMessage's result, so a failed response or a body of the wrong shape ends as the
 * empty default rather than as an error in the stream.
 */
package velrato.android.common.structure.domain.api.message.repository;

import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.logging.Logger;

import rx.functions.Func1;

/**
 * Implements the raw Func1, so call takes and returns Object; passing anything other than a
 * ServerTimeApiResponse throws ClassCastException.
 */
public final class MessageTextFunc
        implements Func1 {
    public MessageTextFunc(MessageFeedRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns the "message" of the first entry in the "result" array, or an empty string when the
     * response failed or the body does not match that shape.
     */
    private static String extractMessage(ServerTimeApiResponse response) {
        String validatedResponse = "";

        if (response.isSuccess()) {
            String responceBody = response.body;
            try {
                JSONObject resultJSONObject = new JSONObject(responceBody);
                // Throws JSONException when "result" is missing or empty, which is caught below so
                // the empty default is returned.
                validatedResponse = resultJSONObject.getJSONArray("result").getJSONObject(0).getString("message");
            } catch (JSONException e) {
                // The exception is only logged, so the caller gets the same empty string for a
                // malformed body as for a message that is itself empty.
                Logger.log(e);
            }
        }

        return validatedResponse;
    }

    @Override
    public final Object call(Object obj) {
        return extractMessage((ServerTimeApiResponse) obj);
    }

    final MessageFeedRepository repository;
}
